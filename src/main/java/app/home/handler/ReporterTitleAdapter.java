package app.home.handler;

import android.content.Context;
import android.graphics.Color;

import app.news.common.base.utils.DensityUtils;

import com.veldato.bijie.R;
import com.veldato.bijie.fragment.ReporterSocietyFragment;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

/**
 * Supplies the tab strip for the reporter fragment: one colour-changing title view per entry in
 * the fragment's titles array, under one line indicator. Tapping a title moves the fragment's
 * ViewPager to that index. The pager's page listener then reports the change back to the fragment.
 */
public class ReporterTitleAdapter extends CommonNavigatorAdapter {

    public final ReporterSocietyFragment fragment;

    public ReporterTitleAdapter(ReporterSocietyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        // Null titles give zero tabs. getTitleView is only asked for indexes below this count, so
        // titles[i] stays in range.
        return ReporterSocietyFragment.getTitles(fragment) == null ? 0 : ReporterSocietyFragment.getTitles(fragment).length;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {

        LinePagerIndicator indicator = new LinePagerIndicator(context);
        // MODE_EXACTLY draws the line at the fixed width set below, which is 30dp converted to
        // pixels, rather than at the width of the title.
        indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
        indicator.setColors(context.getResources().getColor(R.color.indicator_line));
        indicator.setLineWidth(DensityUtils.dip2px(context, 30));
        return indicator;
    }

    @Override
    public IPagerTitleView getTitleView(Context context, int i) {
        ColorTransitionPagerTitleView title = new ColorTransitionPagerTitleView(context);
        // Unselected titles are gray and the selected one uses title_selected; the view blends
        // between the two while swiping.
        title.setNormalColor(Color.GRAY);
        title.setSelectedColor(context.getResources().getColor(R.color.title_selected));
        title.setText(ReporterSocietyFragment.getTitles(fragment)[i]);
        //切换
        title.setOnClickListener(v -> {
            // i is captured per title, so each tab selects its own page.
            ReporterSocietyFragment.getViewPager(fragment).setCurrentItem(i);
        });
        return title;
    }
}
