/*
 * Zero-argument Kotlin function that builds a SubscribeAdapter for MyMediaSubscribeActivity,
 * passing true as its second argument. Each invoke() returns a new adapter, so keeping one adapter
 * per screen depends on calling it once.
 */
package app.listeners;

import com.veldato.bijie.activity.MyMediaSubscribeActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SubscribeLazy extends Lambda<SubscribeAdapter> implements Function0<SubscribeAdapter> {
    public final MyMediaSubscribeActivity mySubscribeActivity;

    @Override
    public final SubscribeAdapter invoke() {
        return new SubscribeAdapter(mySubscribeActivity, true);
    }

    public SubscribeLazy(MyMediaSubscribeActivity mySubscribeActivity) {
        super(0);
        this.mySubscribeActivity = mySubscribeActivity;
    }
}
