/*
 * Routes the video and live request result to the fragment: a success body goes to
 * handleVideoResponse, and any failure shows the offline view with no cache fallback.
 */
package app.home.handler;

import com.veldato.bijie.fragment.VideoandLiveFragment;
import com.veldato.module.common.net.listener.DisposeDataListener;

public class VideoandLiveDataListener implements DisposeDataListener {

    private final VideoandLiveFragment fragment;

    public VideoandLiveDataListener(VideoandLiveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(String reasonObj) {
        fragment.showOffLine();
    }

    @Override
    public void onSuccess(String responseObj) {
        fragment.handleVideoResponse(responseObj);
    }
}
