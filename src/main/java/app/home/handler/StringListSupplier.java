package app.home.handler;

import i.c.a.a_2;
import i.c.b.h_2;

import java.util.ArrayList;

    /**
     * Each invoke() builds a new empty ArrayList, so the shared INSTANCE holds no list state.
     */
    public final class StringListSupplier extends h_2<ArrayList<String>> implements a_2<ArrayList<String>> {

    public static final StringListSupplier INSTANCE = new StringListSupplier();

    @Override
    public final ArrayList<String> invoke() {
        return new ArrayList<>();
    }

    public StringListSupplier() {
        super(0);
    }
}
