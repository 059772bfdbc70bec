/*
 * Glide target that wraps the loaded bitmap in a BitmapDrawable using the activity's resources and
 * sets it as the background of the rl_edit view on the profile edit screen.
 */
package app.listeners;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.veldato.bijie.R;
import com.veldato.bijie.activity.MineInfoActivity;

import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.target.SimpleTarget;

/**
 * 用户信息编辑页背景大图加载回调。
 */
public class MineInfoBackgroundTarget extends SimpleTarget<Bitmap> {
    private final MineInfoActivity activity;

    public MineInfoBackgroundTarget(MineInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        // Passing the resources lets the drawable take the screen density into account.
        final BitmapDrawable drawable = new BitmapDrawable(activity.getResources(), resource);
        MineInfoActivity.findView(activity, R.id.rl_edit).setBackground(drawable);
    }
}
