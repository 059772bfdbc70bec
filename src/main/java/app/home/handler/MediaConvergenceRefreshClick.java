/*
 * Forwards a click to refresh on MediaConvergenceFragment's presenter. The presenter is looked up
 * through getPresenter on each click rather than held.
 */
package app.home.handler;

import android.view.View;

import com.veldato.bijie.fragment.MediaConvergenceFragment;

    public final class MediaConvergenceRefreshClick implements View.OnClickListener {
    public final MediaConvergenceFragment fragment;

    @Override
    public final void onClick(View it) {
        MediaConvergenceFragment.getPresenter(this.fragment).refresh();
    }

    public MediaConvergenceRefreshClick(MediaConvergenceFragment fragment) {
        this.fragment = fragment;
    }
}
