/*
 * On click, calls loadData on the MediaConvergenceFragment presenter with page 1 and the
 * fragment's current page count, the same call MediaConvergenceArticleReloadClick makes.
 */
package app.home.handler;

import android.view.View;

import com.veldato.bijie.fragment.MediaConvergenceFragment;

    public final class MediaConvergenceLoadClick implements View.OnClickListener {
    public final MediaConvergenceFragment fragment;

    @Override
    public final void onClick(View it) {
        MediaConvergenceFragment.getPresenter(this.fragment).loadData(1, MediaConvergenceFragment.getPageCount(this.fragment));
    }

    public MediaConvergenceLoadClick(MediaConvergenceFragment fragment) {
        this.fragment = fragment;
    }
}
