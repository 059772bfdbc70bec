/*
 * Zero-argument function object that creates a new MediaConvergenceAdapter bound to the fragment's
 * activity context; each invoke yields a separate adapter, and the context is read when invoked.
 */
package app.home.handler;

import com.veldato.bijie.fragment.MediaConvergenceFragment;

import app.adapter.MediaConvergenceAdapter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class MediaConvergenceAdapterFactory extends Lambda<MediaConvergenceAdapter>
        implements Function0<MediaConvergenceAdapter> {
    private final MediaConvergenceFragment fragment;

    public MediaConvergenceAdapterFactory(MediaConvergenceFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final MediaConvergenceAdapter invoke() {

        return new MediaConvergenceAdapter(fragment.getActivityContext());
    }
}
