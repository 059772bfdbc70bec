/*
 * A click listener, such as for a reload button, that calls MediaConvergenceFragment.reloadData to
 * fetch the fragment's data again.
 */
package app.home.handler;

import android.view.View;

import com.veldato.bijie.fragment.MediaConvergenceFragment;

public final class MediaConvergenceReloadClick implements View.OnClickListener {
    public final MediaConvergenceFragment fragment;

    public MediaConvergenceReloadClick(MediaConvergenceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Each click starts a new reload; nothing here stops repeated clicks.
        MediaConvergenceFragment.reloadData(fragment);
    }
}
