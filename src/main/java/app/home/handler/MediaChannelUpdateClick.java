/*
 * Click that triggers the fragment's refreshData; it holds only the fragment, so the refresh
 * reflects the fragment's state at click time.
 */
package app.home.handler;

import android.view.View;

import com.veldato.bijie.fragment.MediaConvergenceChannelFragment;

public final class MediaChannelUpdateClick implements View.OnClickListener {
    private final MediaConvergenceChannelFragment fragment;

    public MediaChannelUpdateClick(MediaConvergenceChannelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        MediaConvergenceChannelFragment.refreshData(fragment);
    }
}
