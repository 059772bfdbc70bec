package base.news.app.listener;

import android.view.View;

import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.veldato.bijie.activity.VideoOrAudioDetailActivity;

/**
 * Lock button of the full-screen player: a locked screen does not rotate.
 */
public class VideoLockClickListener implements LockClickListener {
    public final VideoOrAudioDetailActivity activity;

    public VideoLockClickListener(VideoOrAudioDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view, boolean lock) {
        if (activity.orientationUtils != null) activity.orientationUtils.setEnable(!lock);
    }
}
