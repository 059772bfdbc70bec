/*
 * Flips the channel screen between edit and normal mode on each click: isEditMode is inverted and
 * tv_caozuo gets the label for the new mode, "完成" while editing and "编辑" otherwise.
 */
package app.listeners;

import android.view.View;

import com.veldato.bijie.activity.LongliChannelActivity;

public class ChannelEditToggleListener implements android.view.View.OnClickListener {

    public final LongliChannelActivity channelActivity;

    public ChannelEditToggleListener(LongliChannelActivity channelActivity) {
        this.channelActivity = channelActivity;
    }

    @Override
    public void onClick(View view) {
        if (channelActivity.isEditMode) {
            channelActivity.isEditMode = false;
            channelActivity.tv_caozuo.setText("编辑");
        } else {
            channelActivity.isEditMode = true;
            channelActivity.tv_caozuo.setText("完成");
        }
        // Runs after the if/else, so the adapter always receives the flipped value, never the old
        // one.
        channelActivity.longliAdapter.setEditMode(channelActivity.isEditMode);
    }
}
