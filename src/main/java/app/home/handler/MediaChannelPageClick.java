/*
 * Click handler that asks the fragment's presenter for page 1 of the channel id that is current at
 * click time, not at construction.
 */
package app.home.handler;

import android.view.View;

import com.veldato.bijie.fragment.MediaConvergenceChannelFragment;

public final class MediaChannelPageClick implements View.OnClickListener {
    private final MediaConvergenceChannelFragment fragment;

    public MediaChannelPageClick(MediaConvergenceChannelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        MediaConvergenceChannelFragment.getPresenter(fragment).requestPage(1, MediaConvergenceChannelFragment.getCurrentChannelId(fragment));
    }
}
