/*
 * Calls MediaConvergenceFragment's static reload for the fragment given at construction whenever
 * the view is clicked; the clicked view itself is ignored.
 */
package app.home.handler;

import android.view.View;

import com.veldato.bijie.fragment.MediaConvergenceFragment;

    public final class MediaConvergenceClickListener implements View.OnClickListener {
    public final MediaConvergenceFragment fragment;

    @Override
    public final void onClick(View it) {
        MediaConvergenceFragment.reload(this.fragment);
    }

    public MediaConvergenceClickListener(MediaConvergenceFragment fragment) {
        this.fragment = fragment;
    }
}
