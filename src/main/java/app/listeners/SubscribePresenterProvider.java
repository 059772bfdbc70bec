/*
 * Singleton Kotlin function object that creates a new SubscribePresenter on each invoke. Lambda is
 * given arity 0 because invoke takes no arguments.
 */
package app.listeners;

import app.mvp.presenter.SubscribePresenter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SubscribePresenterProvider extends Lambda<SubscribePresenter> implements Function0<SubscribePresenter> {
    public static final SubscribePresenterProvider INSTANCE = new SubscribePresenterProvider();

    @Override
    public final SubscribePresenter invoke() {
        return new SubscribePresenter();
    }

    public SubscribePresenterProvider() {
        super(0);
    }
}
