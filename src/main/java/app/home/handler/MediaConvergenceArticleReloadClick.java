/*
 * Restarts loading from page 1 on click by calling loadData on MediaConvergenceFragment's
 * presenter, with the fragment's getPageCount value as the second argument.
 */
package app.home.handler;

import android.view.View;

import com.veldato.bijie.fragment.MediaConvergenceFragment;

    public final class MediaConvergenceArticleReloadClick implements View.OnClickListener {
    public final MediaConvergenceFragment fragment;

    @Override
    public final void onClick(View it) {
        // The presenter and page count are read at click time, not at construction.
        MediaConvergenceFragment.getPresenter(this.fragment).loadData(1, MediaConvergenceFragment.getPageCount(this.fragment));
    }

    public MediaConvergenceArticleReloadClick(MediaConvergenceFragment fragment) {
        this.fragment = fragment;
    }
}
