/*
 * Kotlin zero-argument function object whose invoke() returns a new empty ArrayList<SubListBean>
 * on each call, so callers never share one list.
 */
package app.listeners;

import com.veldato.module.common.Model.SubListBean;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;

public final class EmptyChannelListFactory extends Lambda<ArrayList<SubListBean>> implements Function0<ArrayList<SubListBean>> {

    public static final EmptyChannelListFactory INSTANCE = new EmptyChannelListFactory();

    public EmptyChannelListFactory() {
        // Passes arity 0 to Kotlin's Lambda base, matching Function0.
        super(0);
    }

    @Override
    public final ArrayList<SubListBean> invoke() {
        return new ArrayList<>();
    }
}
