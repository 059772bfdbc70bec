/*
 * A zero-argument factory that creates a SubArticleAdapter bound to the MediaConvergenceFragment's
 * context. It keeps only the fragment, and each invoke returns a new adapter.
 */
package app.home.handler;

import com.veldato.bijie.fragment.MediaConvergenceFragment;

import app.adapter.SubArticleAdapter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class MediaConvergenceArticleAdapterProvider extends Lambda<SubArticleAdapter>  implements Function0<SubArticleAdapter> {
    public final MediaConvergenceFragment fragment;

    public MediaConvergenceArticleAdapterProvider(MediaConvergenceFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final SubArticleAdapter invoke() {
        return new SubArticleAdapter(fragment.getMContext());
    }
}
