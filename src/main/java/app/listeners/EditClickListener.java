package app.listeners;

import android.view.View;

import com.veldato.bijie.activity.ChannelActivity;

/**
 * Flips ChannelActivity's edit mode (pendingFlag); the label names the action the next tap
 * performs.
 */
public class EditClickListener implements View.OnClickListener {
    public final ChannelActivity channelActivity;

    public EditClickListener(ChannelActivity channelActivity) {
        this.channelActivity = channelActivity;
    }

    @Override
    public void onClick(View v) {
        channelActivity.pendingFlag = !channelActivity.pendingFlag;
        channelActivity.tv_caozuo.setText(channelActivity.pendingFlag ? "完成" : "编辑");
        channelActivity.likeAdapter.setEditMode(channelActivity.pendingFlag);
    }
}
