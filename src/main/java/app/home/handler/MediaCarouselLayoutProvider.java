/*
 * A zero-argument factory that creates the CarouselLayoutManager for a MediaConvergenceFragment.
 * It uses the fragment's context and a size of 140 dp converted to pixels.
 */
package app.home.handler;

import com.veldato.bijie.fragment.MediaConvergenceFragment;
import com.veldato.bijie.widget.auto2carouseweiget.CarouselLayoutManager;

import app.news.common.base.utils.DensityUtils;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class MediaCarouselLayoutProvider extends Lambda<CarouselLayoutManager>  implements Function0<CarouselLayoutManager> {
    public final MediaConvergenceFragment fragment;

    public MediaCarouselLayoutProvider(MediaConvergenceFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final CarouselLayoutManager invoke() {
        // The dp value is converted with DensityUtils so that the pixel amount follows the
        // device's screen density. A new manager is created on every invoke.
        return new CarouselLayoutManager(fragment.getMContext(), DensityUtils.dp2px(140.0F));
    }
}
