/*
 * initData creates an empty topic list and its adapter, binds them to the RecyclerView and sends a
 * GET for the topics to RevelationTopicLoadListener. That listener reaches the list and adapter
 * through the static getters, or falls back to showOffLine. A row tap posts the chosen topic on
 * the default EventBus and finishes, so the screen that opened this one gets its answer as an
 * event rather than an activity result.
 */
package com.veldato.bijie.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.veldato.bijie.R;
import com.veldato.module.common.Model.Constant;
import com.veldato.module.common.Model.RevelationTopicModel;
import com.veldato.module.common.Model.SelectRevelationTopicEvent;
import com.veldato.module.common.base.BaseActivity;
import com.veldato.module.common.net.RequestUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import app.listeners.RevelationTopicLoadListener;

/**
 * The topics a revelation can be filed under; a tap posts the topic as a
 * SelectRevelationTopicEvent and closes the screen.
 */
public class RevelationTopicSelectActivity extends BaseActivity {
    public RecyclerView recycleView;
    /**
     * Created in initData before the adapter is attached, since getItemCount and onBindViewHolder
     * read it directly.
     */
    public List<RevelationTopicModel> topicList;
    public TopicAdapter topicAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("选择话题");
        setContentView(R.layout.activity_revelation_topic);
    }

    @Override
    public void initView() {
        recycleView = $(R.id.rv_topic);
    }

    @Override
    public void initData() {
        topicList = new ArrayList<>();
        topicAdapter = new TopicAdapter();
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        recycleView.setAdapter(topicAdapter);
        // No query parameters; the whole answer is handled by RevelationTopicLoadListener.
        RequestUtils.getRequest(Constant.URL + "app/revelation/listRevelationTopic", null, new RevelationTopicLoadListener(this));
    }

    /** The offline page; retry is what a tap on it does (none when null). */
    public void showOffLine(View.OnClickListener retry) {
        // A null retry gives an offline page that does nothing when tapped.
        statefulLayout.showOffline(R.string.network_error, R.mipmap.ic_offline, retry);
    }

    public static List<RevelationTopicModel> getTopicList(RevelationTopicSelectActivity activity) {
        return activity.topicList;
    }

    public static TopicAdapter getTopicAdapter(RevelationTopicSelectActivity activity) {
        return activity.topicAdapter;
    }

    /** One row per topic. */
    public class TopicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The row layout's root is a TextView; onBindViewHolder casts itemView to it.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_revelation_topic, parent, false);
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            RevelationTopicModel topic = topicList.get(position);
            ((TextView) holder.itemView).setText("#" + topic.getTopic_name() + "#");
            holder.itemView.setOnClickListener(v -> {
                // Posted before finish, so subscribers of the default EventBus get the topic as
                // this screen closes.
                EventBus.getDefault().post(new SelectRevelationTopicEvent(topic));
                finish();
            });
        }

        @Override
        public int getItemCount() {
            // Zero until the load listener fills topicList and notifies.
            return topicList.size();
        }
    }
}
