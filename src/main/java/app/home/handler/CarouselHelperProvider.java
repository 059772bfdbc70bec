/*
 * Supplies CarouselHelper instances as a Kotlin Function0; the provider holds no state, so the one
 * INSTANCE can serve every caller.
 */
package app.home.handler;

import app.widget.CarouselHelper;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CarouselHelperProvider extends Lambda<CarouselHelper>  implements Function0<CarouselHelper> {
    /**
     * Shared instance. Each invoke still returns a new CarouselHelper.
     */
    public static final CarouselHelperProvider INSTANCE = new CarouselHelperProvider();

    public CarouselHelperProvider() {
        // Arity 0: invoke takes no arguments.
        super(0);
    }

    @Override
    public final CarouselHelper invoke() {
        return new CarouselHelper();
    }
}
