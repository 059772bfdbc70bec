/*
 * Zero-argument Kotlin function whose invoke() hands back a new, empty ArrayList of SubListBean
 * each time. INSTANCE is the one shared function object, and super(0) sets its arity.
 */
package app.listeners;

import com.veldato.module.common.Model.SubListBean;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SubListFactory extends Lambda<ArrayList<SubListBean>> implements Function0<ArrayList<SubListBean>> {
    public static final SubListFactory INSTANCE = new SubListFactory();

    @Override
    public final ArrayList<SubListBean> invoke() {
        return new ArrayList<>();
    }

    public SubListFactory() {
        super(0);
    }
}
