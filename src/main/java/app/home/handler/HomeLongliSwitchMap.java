/*
 * A table from each HomeLongliFragment RefreshType ordinal to a case number: NORMAL is 1, EXIT is
 * 2 and LOGIN is 3. It is filled once at class load, and any slot left unset reads 0.
 */
package app.home.handler;

import com.veldato.bijie.fragment.HomeLongliFragment;

// Maps RefreshType ordinals to switch case indices
public class HomeLongliSwitchMap {
    public static final int[] WhenMappings = new int[HomeLongliFragment.RefreshType.values().length];

    static {
        // Each entry is guarded on its own, so a constant missing at run time zeroes only its own
        // slot.
        try {
            WhenMappings[HomeLongliFragment.RefreshType.NORMAL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            WhenMappings[HomeLongliFragment.RefreshType.EXIT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            WhenMappings[HomeLongliFragment.RefreshType.LOGIN.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
    }
