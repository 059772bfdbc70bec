/*
 * Shows the activities the user joined in a RecyclerView, with its own back button in place of the
 * hidden title bar. Each onResume posts MyJoinRefreshRunnable to the MyJoinHandler made in
 * initView. loadJoinList sends a plain GET through the static OkHttp client and hands the reply to
 * MyJoinCallback. The static accessors expose the list, the handler, the adapter and the
 * RecyclerView to those helper objects.
 */
package com.veldato.bijie.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.veldato.bijie.R;
import com.veldato.module.common.Model.AppActivityVoListBean;
import com.veldato.module.common.Model.Constant;
import com.veldato.module.common.base.BaseActivity;
import com.veldato.module.common.net.RequestUtils;

import app.listeners.JoinActivityClickListener;
import app.listeners.MyJoinCallback;
import app.listeners.MyJoinCloseClickListener;
import app.listeners.MyJoinHandler;
import app.listeners.MyJoinRefreshRunnable;

import java.util.List;

import okhttp3.Request;

/**
 * The activities I joined. The list is asked for again on every resume (a joined activity's page
 * may have changed it); MyJoinCallback parses it off the main thread and MyJoinHandler shows it.
 * A tap opens the activity's page (JoinActivityClickListener).
 */
public class MyJoinActivity extends BaseActivity {
    public RecyclerView joinRecyclerView;
    public JoinAdapter joinAdapter;
    public List<AppActivityVoListBean> joinList;
    /**
     * Made in initView; onResume posts to it, so it must exist by then.
     */
    public Handler joinHandler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_join);
        // The title bar is hidden; iv_back in this layout takes its place.
        setTitlelayoutVisible(false);
    }

    @Override
    public void initView() {
        joinRecyclerView = $(R.id.rv_list);
        joinHandler = new MyJoinHandler(this);
    }

    @Override
    public void initListener() {
        $(R.id.iv_back).setOnClickListener(new MyJoinCloseClickListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // The reload is posted rather than called, so it runs after onResume returns.
        joinHandler.post(new MyJoinRefreshRunnable(this));
    }

    public void loadJoinList() {
        Request request = new Request.Builder().url(Constant.URL + "app/activity/getMyActivityList").build();
        // enqueue returns at once, and OkHttp runs the callback on one of its own threads, not the
        // main thread.
        RequestUtils.client.newCall(request).enqueue(new MyJoinCallback(this));
    }

    public static List<AppActivityVoListBean> getJoinList(MyJoinActivity activity) {
        return activity.joinList;
    }

    public static void setJoinList(MyJoinActivity activity, List<AppActivityVoListBean> list) {
        activity.joinList = list;
    }

    public static Handler getJoinHandler(MyJoinActivity activity) {
        return activity.joinHandler;
    }

    public static JoinAdapter getJoinAdapter(MyJoinActivity activity) {
        return activity.joinAdapter;
    }

    public static void setJoinAdapter(MyJoinActivity activity, JoinAdapter adapter) {
        activity.joinAdapter = adapter;
    }

    public static RecyclerView getJoinRecyclerView(MyJoinActivity activity) {
        return activity.joinRecyclerView;
    }

    /** The name of each joined activity. */
    public class JoinAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final Context context;
        /**
         * Final, so showing a different list means building a new JoinAdapter, which
         * setJoinAdapter stores.
         */
        public final List<AppActivityVoListBean> items;

        public JoinAdapter(Context context, List<AppActivityVoListBean> items) {
            this.context = context;
            this.items = items;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Rows are inflated with the context given to the constructor, not the parent's. The
            // empty anonymous subclass is needed because RecyclerView.ViewHolder is abstract.
            return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_mine_list, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView.findViewById(R.id.tv_title)).setText(items.get(position).getActivity_name());
            // The listener keeps the position from bind time; a new one replaces it at each bind
            // because holders are reused.
            holder.itemView.setOnClickListener(new JoinActivityClickListener(this, position));
        }

        @Override
        public int getItemCount() {
            // A null list gives no rows.
            return items == null ? 0 : items.size();
        }
    }
}
