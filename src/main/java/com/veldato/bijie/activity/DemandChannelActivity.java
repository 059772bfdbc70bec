/*
 * A channel management screen that shows the channels offered for subscription in one four-column
 * grid and the subscribed channels in another. The offered grid reads the shared
 * Constant.demandChannel list, and the subscribed grid reads this activity's selectedItems.
 * Loading runs DemandChannelFetchTask on a new thread, and getHandler exposes a
 * DemandChannelHandler built on this activity. A ChannelSelectEvent becomes a subscribe request
 * whose reply goes to DemandChannelAddCallback. When destroyed, the screen posts a
 * ChannelStateEvent with enabled set to false.
 */
package com.veldato.bijie.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.veldato.bijie.R;
import com.veldato.module.common.Model.ChannelItem;
import com.veldato.module.common.Model.ChannelModel;
import com.veldato.module.common.Model.Constant;
import com.veldato.module.common.base.BaseActivity;
import com.veldato.module.common.views.StatefulLayout;

import app.adapter.ChannelTypeAdapter;
import app.adapter.LikeChannelAdapter;
import app.adapter.SelectedChannelAdapter;
import app.listeners.ChannelBackClickListener;
import app.listeners.DemandChannelAddCallback;
import app.listeners.DemandChannelFetchTask;
import app.listeners.DemandChannelHandler;
import common.event.ChannelSelectEvent;
import common.event.ChannelStateEvent;
import common.util.SslUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class DemandChannelActivity extends BaseActivity {
    public TextView title;
    public TextView tv_caozuo;
    public RecyclerView selectedRecycler;//已订阅频道
    public RecyclerView demandRecycler;//待选择频道---需求频道
    public RecyclerView secondaryRecycler;
    public LinearLayout bottomLayout;
    /**
     * Backs selectedAdapter directly; initData clears it each time it runs.
     */
    public ArrayList<ChannelItem> selectedItems = new ArrayList<ChannelItem>();
    public LikeChannelAdapter demandAdapter;//待选择频道适配器
    public SelectedChannelAdapter selectedAdapter;//已选频道适配器
    public ChannelTypeAdapter channelAdapter;
    public Boolean editable;
    public List<ChannelModel> channelModels = new ArrayList<ChannelModel>();
    public Handler handler = new DemandChannelHandler(this);

    @Override
    public void initData() {
        selectedItems.clear();
        // Both branches do the same thing: they show the content state and start a fresh load,
        // whether or not channelModels already holds data.
        if (channelModels == null || channelModels.size() == 0) {
            showContent();
            loadChannels();
            return;
        }
        showContent();
        loadChannels();
    }

    @Override
    public void initListener() {
        $(R.id.back).setOnClickListener(new ChannelBackClickListener(this));
    }


    @Override
    public void initView() {
        // Hides the base title bar; this layout has its own title view, which is set just below.
        setTitlelayoutVisible(false);
        selectedRecycler = (RecyclerView) $(R.id.recycler_selected);//已选择频道
        bottomLayout = (LinearLayout) $(R.id.layout_bottom);
        tv_caozuo = (TextView) $(R.id.tv_caozuo);//底部栏状态操作
        title = (TextView) $(R.id.title);
        title.setText("频道管理");
        statefulLayout = (StatefulLayout) $(R.id.statefulLayout);
        editable = false;
        demandRecycler = (RecyclerView) $(R.id.recycler_demand);//待选择频道---需求频道

        //待选择频道recyclerview
        demandAdapter = new LikeChannelAdapter(Constant.demandChannel, this.getApplication());
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this.getApplicationContext(), 4);
        demandRecycler.setLayoutManager(gridLayoutManager);
        demandRecycler.setAdapter(demandAdapter);

        //已选择频道recyclerview
        selectedAdapter = new SelectedChannelAdapter(this, selectedItems);
        GridLayoutManager selectedLayoutManager = new GridLayoutManager(this.getApplicationContext(), 4);
        selectedRecycler.setLayoutManager(selectedLayoutManager);
        selectedRecycler.setAdapter(selectedAdapter);

        if (Constant.isConfiguration && Constant.config != null) {
            setHeadBg(Constant.frame.getTop_bg_url(), (RelativeLayout) $(R.id.layout_title));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        setContentView(R.layout.activity_demand_channel);
    }

    @Override
    public void onDestroy() {
        // Posted before unregistering and before super.onDestroy, so other subscribers learn that
        // the screen is closing.
        ChannelStateEvent event = new ChannelStateEvent();
        event.enabled = false;
        EventBus.getDefault().post(event);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * POSTING delivers the event on the thread that posted it. subscribeChannel only builds and
     * enqueues a request, so no network work happens on that thread.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void refresh(ChannelSelectEvent channelSelectEvent) {
        subscribeChannel(channelSelectEvent.getChannelItem());
    }

    /**
     * Each call starts a new thread, and nothing is returned here.
     */
    public final void loadChannels() {
        new Thread(new DemandChannelFetchTask(this)).start();
    }

    /**
     * Posts {"channelid": id} as JSON to the on-demand subscribe endpoint, with the appKey and
     * token headers. A new OkHttpClient using the SslUtils socket factory and hostname verifier is
     * built for each call. enqueue runs the request asynchronously and passes the reply and the
     * channel to DemandChannelAddCallback.
     */
    public void subscribeChannel(ChannelItem channel) {
        String url = Constant.URL + "app/onDemand/subscribe";
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("channelid", channel.getChannelid());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());

        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.addHeader("appKey", Constant.appKey);
        requestBuilder.addHeader("token", Constant.usertoken);
        requestBuilder.url(url);
        requestBuilder.post(body);
        Request request = requestBuilder.build();

        OkHttpClient.Builder okBuilder = new OkHttpClient.Builder();
        okBuilder.sslSocketFactory(SslUtils.getSSLSocketFactory());
        okBuilder.hostnameVerifier(SslUtils.getHostnameVerifier());
        OkHttpClient mOkHttpClient = okBuilder.build();
        mOkHttpClient.newCall(request).enqueue(new DemandChannelAddCallback(this, channel));

    }

    /**
     * Lets code outside the activity reach the handler through a static call.
     */
    public static Handler getHandler(DemandChannelActivity activity) {
        return activity.handler;
    }

    /** Once the offered channels are on screen, a failed reload leaves them there. */
    public static boolean skipOfflineOnLoadFailure(DemandChannelActivity activity) {
        return activity.channelAdapter != null;
    }

    /** With a connection, a failed subscription leaves the editor as it is; without, it goes offline. */
    public static boolean skipOfflineOnAddFailure(DemandChannelActivity activity) {
        // mNetConnected is the inherited network flag.
        return activity.mNetConnected;
    }
}
