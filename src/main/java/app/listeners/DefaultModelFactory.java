/*
 * Kotlin zero-argument function object that builds a new DefaultModel on every invoke(). INSTANCE
 * is one shared instance, and super(0) declares the arity to the Kotlin Lambda base.
 */
package app.listeners;

import app.mvp.model.DefaultModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DefaultModelFactory extends Lambda<DefaultModel> implements Function0<DefaultModel> {
    public static final DefaultModelFactory INSTANCE = new DefaultModelFactory();

    @Override
    public final DefaultModel invoke() {
        return new DefaultModel();
    }

    public DefaultModelFactory() {
        super(0);
    }
}
