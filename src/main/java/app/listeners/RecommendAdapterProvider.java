/*
 * Kotlin function object with no arguments that builds a new RecommendAdapter for the given
 * activity on each invoke. The 0 passed to Lambda is its arity.
 */
package app.listeners;

import com.veldato.bijie.activity.RecommendSubscribeActivity;

import app.adapter.RecommendAdapter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RecommendAdapterProvider extends Lambda<RecommendAdapter> implements Function0<RecommendAdapter> {
    public final RecommendSubscribeActivity activity;

    @Override
    public final RecommendAdapter invoke() {
        return new RecommendAdapter(this.activity);
    }

    public RecommendAdapterProvider(RecommendSubscribeActivity activity) {
        super(0);
        this.activity = activity;
    }
}
