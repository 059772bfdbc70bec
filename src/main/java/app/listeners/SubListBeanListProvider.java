package app.listeners;

import com.veldato.module.common.Model.SubListBean;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;

/**
 * Shared singleton Kotlin function object that returns a new, empty ArrayList of SubListBean on
 * every invoke, so no two callers share one list. Its arity of 0 is passed to Lambda.
 */
public final class SubListBeanListProvider extends Lambda<ArrayList<SubListBean>> implements Function0<ArrayList<SubListBean>> {
    public static final SubListBeanListProvider INSTANCE = new SubListBeanListProvider();

    @Override
    public final ArrayList<SubListBean> invoke() {
        return new ArrayList<>();
    }

    public SubListBeanListProvider() {
        super(0);
    }
}
