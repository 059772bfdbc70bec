/*
 * A click listener that fetches the subscription list again through MediaConvergenceFragment's
 * shared subscribe request.
 */
package app.home.handler;

import android.view.View;

import com.veldato.bijie.fragment.MediaConvergenceFragment;

public final class MediaConvergenceSyncClick implements View.OnClickListener {
    public final MediaConvergenceFragment fragment;

    public MediaConvergenceSyncClick(MediaConvergenceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // The same request object is reused, so the reply goes wherever that request reports its
        // results.
        MediaConvergenceFragment.getSubscribeRequest(fragment).requestSubscribeList();
    }
}
