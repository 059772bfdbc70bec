/*
 * Click handler that calls the fragment's refreshData on every click; the clicked view is not
 * consulted, so one instance can serve several views.
 */
package app.home.handler;

import android.view.View;

import com.veldato.bijie.fragment.MediaConvergenceChannelFragment;

public final class MediaChannelReloadClick implements View.OnClickListener {
    private final MediaConvergenceChannelFragment fragment;

    public MediaChannelReloadClick(MediaConvergenceChannelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        MediaConvergenceChannelFragment.refreshData(fragment);
    }
}
