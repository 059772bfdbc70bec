/*
 * Zero-argument Kotlin function that returns a fresh, empty ArrayList of HeadLinePostBean on each
 * invoke(), so callers never share one list. INSTANCE is the single shared function object, and
 * super(0) gives its arity.
 */
package app.listeners;

import com.veldato.module.common.Model.HeadLinePostBean;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class HeadLineListFactory extends Lambda<ArrayList<HeadLinePostBean>> implements Function0<ArrayList<HeadLinePostBean>> {
    public static final HeadLineListFactory INSTANCE = new HeadLineListFactory();

    @Override
    public final ArrayList<HeadLinePostBean> invoke() {
        return new ArrayList<>();
    }

    public HeadLineListFactory() {
        super(0);
    }
}
