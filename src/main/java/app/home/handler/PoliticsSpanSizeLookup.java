package app.home.handler;

import android.support.v7.widget.GridLayoutManager;

import com.veldato.bijie.fragment.PoliticsFragment;
import com.veldato.module.common.Model.Constant;

/**
 * A channel's only figure takes the whole row; several figures share a row, one column each.
 */
public class PoliticsSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final PoliticsFragment fragment;

    public PoliticsSpanSizeLookup(PoliticsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getSpanSize(int position) {
        return PoliticsFragment.getContents(fragment).size() == 1 ? Constant.POLITICS_MULTIPLE_SHOW_COLUMN : 1;
    }
}
