/*
 * Retry click that reruns the fragment's refreshData through its static accessor; nothing in the
 * clicked view affects the result.
 */
package app.home.handler;

import android.view.View;

import com.veldato.bijie.fragment.MediaConvergenceChannelFragment;

public final class MediaChannelRetryClick implements View.OnClickListener {
    private final MediaConvergenceChannelFragment fragment;

    public MediaChannelRetryClick(MediaConvergenceChannelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        MediaConvergenceChannelFragment.refreshData(fragment);
    }
}
