package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;

/**
 * Stand-in for MagicIndicator (not served by the registry): supplies a CommonNavigator's titles and indicator.
 */
public abstract class CommonNavigatorAdapter {
    public abstract int getCount();

    /** A view (IPagerTitleView) for title index. */
    public abstract IPagerTitleView getTitleView(Context context, int index);

    /** A view (IPagerIndicator) drawn behind the titles, or null. */
    public abstract IPagerIndicator getIndicator(Context context);
}
