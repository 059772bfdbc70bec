/*
 * Zero-argument Kotlin function that creates an OrientationUtils tied to HeadLinePostActivity and
 * its R.id.videoplay player. The player view is looked up when invoke() runs, not when the
 * function is built, and each call creates a new OrientationUtils.
 */
package app.listeners;

import com.veldato.bijie.R;
import com.veldato.bijie.activity.HeadLinePostActivity;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class VideoOrientationLazy extends Lambda<OrientationUtils> implements Function0<OrientationUtils> {
    public final HeadLinePostActivity headLinePostActivity;

    @Override
    public final OrientationUtils invoke() {
        return new OrientationUtils(headLinePostActivity, (StandardGSYVideoPlayer) headLinePostActivity.findView(R.id.videoplay));
    }

    public VideoOrientationLazy(HeadLinePostActivity headLinePostActivity) {
        super(0);
        this.headLinePostActivity = headLinePostActivity;
    }
}
