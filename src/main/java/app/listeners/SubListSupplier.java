/*
 * Kotlin zero-argument function that supplies a separate empty ArrayList of SubListBean on every
 * invoke(). Its single INSTANCE holds no state, and super(0) gives the arity.
 */
package app.listeners;

import com.veldato.module.common.Model.SubListBean;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SubListSupplier extends Lambda<ArrayList<SubListBean>> implements Function0<ArrayList<SubListBean>> {
    public static final SubListSupplier INSTANCE = new SubListSupplier();

    @Override
    public final ArrayList<SubListBean> invoke() {
        return new ArrayList<>();
    }

    public SubListSupplier() {
        super(0);
    }
}
