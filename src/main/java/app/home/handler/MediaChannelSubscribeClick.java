/*
 * Click that asks the fragment's presenter to reload the channel; the presenter is fetched at
 * click time, so one set on the fragment later is still used.
 */
package app.home.handler;

import android.view.View;

import com.veldato.bijie.fragment.MediaConvergenceChannelFragment;

public final class MediaChannelSubscribeClick implements View.OnClickListener {
    private final MediaConvergenceChannelFragment fragment;

    public MediaChannelSubscribeClick(MediaConvergenceChannelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        MediaConvergenceChannelFragment.getPresenter(fragment).reloadChannel();
    }
}
