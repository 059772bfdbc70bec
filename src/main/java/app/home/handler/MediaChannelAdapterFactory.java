/*
 * Zero-argument function that builds a new MediaChannelAdapter from the fragment's activity
 * context on each invoke; the context is read when invoked, not at construction.
 */
package app.home.handler;

import com.veldato.bijie.fragment.MediaConvergenceChannelFragment;

import app.adapter.MediaChannelAdapter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class MediaChannelAdapterFactory extends Lambda<MediaChannelAdapter>
        implements Function0<MediaChannelAdapter> {
    private final MediaConvergenceChannelFragment fragment;

    public MediaChannelAdapterFactory(MediaConvergenceChannelFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final MediaChannelAdapter invoke() {
        return new MediaChannelAdapter(fragment.getActivityContext());
    }
}
