/*
 * Handles the topic-list response for RevelationTopicSelectActivity. Failure logs the message
 * under tag "tmx" and calls showOffLine(null). Success logs the body and returns on an empty one.
 * Otherwise it parses a List<RevelationTopicModel>: a non-empty list is appended to the activity's
 * topic list and the adapter notified, while a null or empty list shows the no-data empty view.
 */
package app.listeners;

import android.text.TextUtils;
import android.util.Log;

import com.veldato.bijie.R;
import com.veldato.bijie.activity.RevelationTopicSelectActivity;
import com.veldato.module.common.Model.RevelationTopicModel;
import com.veldato.module.common.net.listener.DisposeDataListener;
import com.google.gson.Gson;

import java.util.List;

public class RevelationTopicLoadListener implements DisposeDataListener {

    public final RevelationTopicSelectActivity topicActivity;

    public RevelationTopicLoadListener(RevelationTopicSelectActivity topicActivity) {
        this.topicActivity = topicActivity;
    }

    @Override
    public void onFailure(String errorMsg) {
        Log.d("tmx", "getRevelationTopic-onFailure==" + errorMsg);
        topicActivity.showOffLine(null);
    }

    @Override
    public void onSuccess(String jsonResponse) {
        Log.d("tmx", "getRevelationTopic-onSuccess==" + jsonResponse);
        Gson gson = new Gson();
        // An empty body returns without showing either the list or the empty view.
        if (TextUtils.isEmpty(jsonResponse)) {
            return;
        }
        List<RevelationTopicModel> responseBean = gson.fromJson(jsonResponse, new RevelationTopicTypeToken(this).getType());
        if (responseBean != null && responseBean.size() > 0) {
            // Appends to whatever the topic list already holds instead of replacing it.
            RevelationTopicSelectActivity.getTopicList(topicActivity).addAll(responseBean);
            RevelationTopicSelectActivity.getTopicAdapter(topicActivity).notifyDataSetChanged();
        } else {
            topicActivity.showEmpty(R.string.no_data, R.mipmap.ic_empty_data);
        }
    }
}
