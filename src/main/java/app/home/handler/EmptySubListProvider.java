/*
 * A zero-argument function that builds a new, empty, mutable list of SubListBean on each call. It
 * holds no state, so the shared INSTANCE can serve every caller.
 */
package app.home.handler;

import com.veldato.module.common.Model.SubListBean;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;

public final class EmptySubListProvider extends Lambda<ArrayList<SubListBean>>  implements Function0<ArrayList<SubListBean>> {
    public static final EmptySubListProvider INSTANCE = new EmptySubListProvider();

    public EmptySubListProvider() {
        // The arity passed to Lambda is 0 to match Function0.
        super(0);
    }

    @Override
    public final ArrayList<SubListBean> invoke() {
        return new ArrayList<>();
    }
}
