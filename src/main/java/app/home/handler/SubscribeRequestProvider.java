/*
 * A zero-argument factory that returns a new MediaSubscribeRequest on each call. It keeps no
 * state, so the shared INSTANCE can be reused by every caller.
 */
package app.home.handler;

import app.request.MediaSubscribeRequest;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SubscribeRequestProvider extends Lambda<MediaSubscribeRequest>  implements Function0<MediaSubscribeRequest> {
    public static final SubscribeRequestProvider INSTANCE = new SubscribeRequestProvider();

    public SubscribeRequestProvider() {
        // The arity of 0 matches Function0's no-argument invoke.
        super(0);
    }

    @Override
    public final MediaSubscribeRequest invoke() {
        return new MediaSubscribeRequest();
    }
}
