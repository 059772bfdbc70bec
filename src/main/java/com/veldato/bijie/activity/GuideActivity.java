/*
 * Shows the boot pages in a ViewPager and prepares the counters that a countdown task works on.
 * initData sums every boot's residence time into countdown, starts residenceTime at the first
 * boot's time, and writes the total as "(Ns)". The timer and GuideCountdownTask are public so that
 * other code can schedule the task. The task, the skip listener and the banner listeners move
 * through the pages with the static accessors on position, residenceTime and countdown, and
 * onDestroy cancels the timer.
 */
package com.veldato.bijie.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.veldato.bijie.R;
import com.veldato.module.common.Model.BootModel;
import com.veldato.module.common.Model.Constant;
import com.veldato.module.common.base.BaseActivity;

import java.util.List;
import java.util.Timer;

import app.listeners.GuideBannerClickListener;
import app.listeners.GuideBannerTarget;
import app.listeners.GuideCountdownTask;
import app.listeners.GuideSkipClickListener;

/**
 * Shows the boot pages (Constant.boots) one after another, each for its residence time, with a
 * countdown of the total time and a skip button; then opens MainActivity.
 */
public class GuideActivity extends BaseActivity {
    /**
     * Cancelled in onDestroy; a cancelled java.util.Timer cannot schedule again, so any pending
     * task stops with the screen.
     */
    public Timer timer = new Timer();
    public GuideCountdownTask task = new GuideCountdownTask(this);
    /** Set when the user skipped the guide. */
    public boolean skipped;
    private ViewPager viewPager;
    private View skipView;
    private TextView countdownView;
    /**
     * position is the page shown, residenceTime the seconds left on it, and countdown the seconds
     * left in all.
     */
    private int position;
    private int residenceTime;
    private int countdown;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
    }

    @Override
    public void initView() {
        setTitlelayoutVisible(false);
        viewPager = $(R.id.guide_pager);
        skipView = $(R.id.guide_skip);
        countdownView = $(R.id.guide_countdown);
    }

    @Override
    public void initData() {
        for (BootModel boot : Constant.boots) {
            // For boots of 3, 5 and 2 seconds, countdown becomes 10, the label reads "(10s)" and
            // residenceTime starts at 3.
            countdown += boot.getResidence_time();
        }
        // Requires at least one boot, since an empty list makes get(0) throw.
        residenceTime = Constant.boots.get(0).getResidence_time();
        countdownView.setText("(" + countdown + "s)");
        viewPager.setAdapter(new GuideBannerAdapter(this, Constant.boots));
    }

    @Override
    public void initListener() {
        skipView.setOnClickListener(new GuideSkipClickListener(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        timer.cancel();
    }

    /**
     * Static accessors give the task and listeners access to the private views and counters.
     */
    public static View getSkipView(GuideActivity activity) {
        return activity.skipView;
    }

    public static ViewPager getViewPager(GuideActivity activity) {
        return activity.viewPager;
    }

    public static TextView getCountdownView(GuideActivity activity) {
        return activity.countdownView;
    }

    public static int getPosition(GuideActivity activity) {
        return activity.position;
    }

    public static void incrementPosition(GuideActivity activity) {
        activity.position++;
    }

    public static int getResidenceTime(GuideActivity activity) {
        return activity.residenceTime;
    }

    public static void setResidenceTime(GuideActivity activity, int residenceTime) {
        activity.residenceTime = residenceTime;
    }

    public static void decrementResidenceTime(GuideActivity activity) {
        activity.residenceTime--;
    }

    public static int getCountdown(GuideActivity activity) {
        return activity.countdown;
    }

    public static void decrementCountdown(GuideActivity activity) {
        activity.countdown--;
    }

    /**
     * One page per boot: its GIF, loaded through GuideBannerTarget, and a tap that opens its link.
     */
    public static class GuideBannerAdapter extends PagerAdapter {
        public final GuideActivity activity;
        private final List<BootModel> boots;

        public GuideBannerAdapter(GuideActivity activity, List<BootModel> boots) {
            this.activity = activity;
            this.boots = boots;
        }

        /**
         * Gives code that holds the adapter its boot list.
         */
        public static List<BootModel> getBoots(GuideBannerAdapter adapter) {
            return adapter.boots;
        }

        @Override
        public int getCount() {
            return boots.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // Each page's key object is its ImageView itself, so the check is identity.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // A new ImageView is made per page and cropped to fill. The GIF goes into a
            // GuideBannerTarget that is given the adapter, the view and the page index.
            ImageView imageView = new ImageView(activity);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Glide.with(activity).asGif().load(boots.get(position).getBoot_url())
                    .into(new GuideBannerTarget(this, imageView, position, imageView));
            // The click listener is told the page index as well.
            imageView.setOnClickListener(new GuideBannerClickListener(this, position));
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Removes the page view that instantiateItem added and returned.
            container.removeView((View) object);
        }
    }
}
