/*
 * Holds the fragment rather than its context, so getMContext is read only when invoke runs, not
 * when the provider is built.
 */
package app.home.handler;

import com.veldato.bijie.fragment.MediaConvergenceFragment;

import app.adapter.MediaChannelAdapter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Function0 that builds a new MediaChannelAdapter from the fragment's context on every invoke.
 */
public final class MediaConvergenceChannelAdapterProvider extends Lambda<MediaChannelAdapter>  implements Function0<MediaChannelAdapter> {
    public final MediaConvergenceFragment fragment;

    public MediaConvergenceChannelAdapterProvider(MediaConvergenceFragment fragment) {
        // Arity 0: invoke takes no arguments.
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final MediaChannelAdapter invoke() {
        return new MediaChannelAdapter(fragment.getMContext());
    }
}
