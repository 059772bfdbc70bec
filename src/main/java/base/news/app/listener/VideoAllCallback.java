package base.news.app.listener;

import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.veldato.bijie.activity.VideoOrAudioDetailActivity;

/**
 * Player callbacks of the video or audio screen: rotation follows the player once it is prepared,
 * and leaving full screen turns back to portrait.
 */
public class VideoAllCallback extends GSYSampleCallBack {
    public final VideoOrAudioDetailActivity activity;

    public VideoAllCallback(VideoOrAudioDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepared(String url, Object... objects) {
        super.onPrepared(url, objects);
        activity.orientationUtils.setEnable(true);
        activity.fullScreen = true;
    }

    @Override
    public void onQuitFullscreen(String url, Object... objects) {
        super.onQuitFullscreen(url, objects);
        if (activity.orientationUtils != null) activity.orientationUtils.backToProtVideo();
    }
}
