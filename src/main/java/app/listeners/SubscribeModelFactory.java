/*
 * Kotlin zero-argument function object that creates a new SubscribeModel on every invoke().
 * INSTANCE is its single shared instance, and super(0) gives the arity.
 */
package app.listeners;

import app.mvp.model.SubscribeModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SubscribeModelFactory extends Lambda<SubscribeModel> implements Function0<SubscribeModel> {
    public static final SubscribeModelFactory INSTANCE = new SubscribeModelFactory();

    @Override
    public final SubscribeModel invoke() {
        return new SubscribeModel();
    }

    public SubscribeModelFactory() {
        super(0);
    }
}
