/*
 * A Kotlin Function0 that, on each invoke, produces a SubListAdapter for the recommend subscribe
 * screen with the summary line hidden.
 */
package app.listeners;

import com.veldato.bijie.activity.RecommendSubscribeActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RecommendSubListAdapterProvider extends Lambda<SubListAdapter> implements Function0<SubListAdapter> {
    public final RecommendSubscribeActivity activity;

    @Override
    public final SubListAdapter invoke() {
        // Builds a new SubListAdapter with the flag false on each invoke.
        return new SubListAdapter(this.activity, false);
    }

    public RecommendSubListAdapterProvider(RecommendSubscribeActivity activity) {
        // Lambda's constructor takes the arity, which is 0 here to match Function0.
        super(0);
        this.activity = activity;
    }
}
