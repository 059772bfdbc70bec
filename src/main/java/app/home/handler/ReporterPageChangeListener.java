package app.home.handler;

import android.support.v4.view.ViewPager;

import com.veldato.bijie.fragment.ReporterSocietyFragment;

/**
 * Forwards each page selection in the reporter ViewPager to the fragment as its current type, so
 * the page index becomes the type index.
 */
public class ReporterPageChangeListener  extends ViewPager.SimpleOnPageChangeListener {

    public final ReporterSocietyFragment fragment;

    public ReporterPageChangeListener(ReporterSocietyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        ReporterSocietyFragment.setCurrentType(fragment, position);
    }
}
