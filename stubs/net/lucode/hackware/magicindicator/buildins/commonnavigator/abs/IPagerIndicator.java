package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.view.View;

/**
 * Stand-in for MagicIndicator (not served by the registry): a view spanning the navigator that marks the selected
 * title (a view whose left and right are in the indicator's own coordinates).
 */
public interface IPagerIndicator {
    void onPageSelected(View title);
}
