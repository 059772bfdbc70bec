/*
 * Opens SpecialTopicActivity for the fragment's topic, passing the topic data as a Serializable
 * extra under Constant.topickey.
 */
package app.home.handler;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.veldato.bijie.activity.SpecialTopicActivity;
import com.veldato.bijie.fragment.SpecialTopicFragment;
import com.veldato.module.common.Model.Constant;

public class SpecialTopicOpenClick implements View.OnClickListener {

    private final SpecialTopicFragment fragment;

    public SpecialTopicOpenClick(SpecialTopicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getContext(), SpecialTopicActivity.class);
        Bundle bundle = new Bundle();
        // Read at click time, so the activity receives the topic the fragment holds when it is
        // tapped.
        bundle.putSerializable(Constant.topickey, SpecialTopicFragment.getTopicData(fragment));
        intent.putExtras(bundle);
        // Started from the fragment, so the fragment must be attached to its host when clicked.
        fragment.startActivity(intent);
    }
}
