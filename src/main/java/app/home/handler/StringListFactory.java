/*
 * Zero-argument function object that returns a new, empty ArrayList of String on every invoke;
 * INSTANCE is one shared factory.
 */
package app.home.handler;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;

public final class StringListFactory extends Lambda<ArrayList<String>>
        implements Function0<ArrayList<String>> {
    public static final StringListFactory INSTANCE = new StringListFactory();

    public StringListFactory() {
        // Arity zero.
        super(0);
    }

    @Override
    public final ArrayList<String> invoke() {
        return new ArrayList<String>();
    }
}
