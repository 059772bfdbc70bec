/*
 * Zero-argument function object that builds a new DefaultModel on each invoke; INSTANCE offers one
 * shared factory.
 */
package app.home.handler;

import app.mvp.model.DefaultModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DefaultModelFactory extends Lambda<DefaultModel>
        implements Function0<DefaultModel> {
    public static final DefaultModelFactory INSTANCE = new DefaultModelFactory();

    public DefaultModelFactory() {
        // Arity zero, matching Function0.
        super(0);
    }

    @Override
    public final DefaultModel invoke() {
        return new DefaultModel();
    }
}
