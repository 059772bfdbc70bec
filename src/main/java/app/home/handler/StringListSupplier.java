/*
 * Zero-argument Kotlin function whose shared INSTANCE returns a new, empty ArrayList of String on
 * every invoke; the 0 given to Lambda is that arity.
 */
package app.home.handler;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;

    public final class StringListSupplier extends Lambda<ArrayList<String>> implements Function0<ArrayList<String>> {

    public static final StringListSupplier INSTANCE = new StringListSupplier();

    @Override
    public final ArrayList<String> invoke() {
        return new ArrayList<>();
    }

    public StringListSupplier() {
        super(0);
    }
}
