/*
 * Zero-argument function object that returns a new, empty SubListBean list on every invoke, so
 * callers never share one list.
 */
package app.home.handler;

import com.veldato.module.common.Model.SubListBean;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;

public final class EmptySubListFactory extends Lambda<ArrayList<SubListBean>>
        implements Function0<ArrayList<SubListBean>> {
    public static final EmptySubListFactory INSTANCE = new EmptySubListFactory();

    public EmptySubListFactory() {
        // Passing 0 declares arity zero, as Function0 requires.
        super(0);
    }

    @Override
    public final ArrayList<SubListBean> invoke() {
        return new ArrayList<SubListBean>();
    }
}
