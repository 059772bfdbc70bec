/*
 * A click listener that retries loading by calling MediaConvergenceFragment.reloadData, the same
 * action the reload click performs.
 */
package app.home.handler;

import android.view.View;

import com.veldato.bijie.fragment.MediaConvergenceFragment;

public final class MediaConvergenceRetryClick implements View.OnClickListener {
    public final MediaConvergenceFragment fragment;

    public MediaConvergenceRetryClick(MediaConvergenceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // The clicked view is not used; only the fragment is reloaded.
        MediaConvergenceFragment.reloadData(fragment);
    }
}
