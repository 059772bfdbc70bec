package app.home.handler;

import android.view.View;

import com.veldato.bijie.fragment.MediaConvergenceChannelFragment;

/**
 * Click that makes the presenter request page 1 of the channel id current at click time.
 */
public final class MediaChannelArticleReloadClick implements View.OnClickListener {
    private final MediaConvergenceChannelFragment fragment;

    public MediaChannelArticleReloadClick(MediaConvergenceChannelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        MediaConvergenceChannelFragment.getPresenter(fragment).requestPage(1, MediaConvergenceChannelFragment.getCurrentChannelId(fragment));
    }
}
