/*
 * Maps each RefreshType ordinal to a small case number: NORMAL is 1, EXIT is 2 and LOGIN is 3. The
 * table is filled once when the class loads, and any slot that is never set stays 0.
 */
package app.home.handler;

import com.veldato.bijie.fragment.HomeListLikeFragment;

// Maps RefreshType ordinals to switch case indices
public class HomeListLikeSwitchMap {
    public static final int[] WhenMappings = new int[HomeListLikeFragment.RefreshType.values().length];

    static {
        // Each assignment has its own try block, so a constant missing at run time leaves only its
        // own slot at 0 and the other entries are still filled.
        try {
            WhenMappings[HomeListLikeFragment.RefreshType.NORMAL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            WhenMappings[HomeListLikeFragment.RefreshType.EXIT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            WhenMappings[HomeListLikeFragment.RefreshType.LOGIN.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
