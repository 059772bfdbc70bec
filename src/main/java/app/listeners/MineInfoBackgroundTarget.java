package app.listeners;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.veldato.bijie.R;
import com.veldato.bijie.activity.MineInfoActivity;

import d.d.a.h.a.c_2;
import d.d.a.h.b.g_2;

/**
 * 用户信息编辑页背景大图加载回调。
 */
public class MineInfoBackgroundTarget extends g_2<Bitmap> {
    private final MineInfoActivity activity;

    public MineInfoBackgroundTarget(MineInfoActivity activity) {
        this.activity = activity;
    }

    /**
     * The loaded bitmap replaces the whole background of rl_edit. The transition argument is not
     * used.
     */
    @Override
    public void a(Bitmap resource, c_2<? super Bitmap> transition) {
        // Wrapping the bitmap with the activity's resources scales it for the screen density.
        final BitmapDrawable drawable = new BitmapDrawable(activity.getResources(), resource);
        MineInfoActivity.findView(activity, R.id.rl_edit).setBackground(drawable);
    }
}
