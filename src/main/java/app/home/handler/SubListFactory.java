/*
 * Zero-argument function object that returns a fresh, empty SubListBean list on each invoke; it
 * behaves exactly like EmptySubListFactory.
 */
package app.home.handler;

import com.veldato.module.common.Model.SubListBean;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;

public final class SubListFactory extends Lambda<ArrayList<SubListBean>>
        implements Function0<ArrayList<SubListBean>> {
    public static final SubListFactory INSTANCE = new SubListFactory();

    public SubListFactory() {
        // Passing 0 gives arity zero, as Function0 needs.
        super(0);
    }

    @Override
    public final ArrayList<SubListBean> invoke() {
        return new ArrayList<SubListBean>();
    }
}
