/*
 * Glide target that puts a loaded GIF guide image into its views. When the image for the first
 * page is ready, it reveals the skip view and starts the activity's countdown timer, so the
 * countdown does not begin before the first image shows.
 */
package app.listeners;

import android.view.View;
import android.widget.ImageView;

import com.veldato.bijie.activity.GuideActivity;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.target.ImageViewTarget;

/**
 * 引导图加载完成后显示；第一张加载完成时开始倒计时
 */
public class GuideBannerTarget extends ImageViewTarget<GifDrawable> {

  public final GuideActivity.GuideBannerAdapter adapter;
  public final int position;
  public final ImageView imageView;

  public GuideBannerTarget(GuideActivity.GuideBannerAdapter adapter, ImageView img, int position, ImageView imageView) {
    super(img);
    this.adapter = adapter;
    this.position = position;
    this.imageView = imageView;
  }

  @Override
  public void onResourceReady(GifDrawable resource, Transition<? super GifDrawable> animation) {
    super.onResourceReady(resource, animation);
    // Only position 0 starts the timer. The task first runs after 100 ms and then every 1000 ms,
    // so each tick is one second of countdown.
    if(position == 0) {
      GuideActivity.getSkipView(adapter.activity).setVisibility(View.VISIBLE);
      adapter.activity.timer.schedule(adapter.activity.task, 100, 1000);
    }
    imageView.setImageDrawable(resource);
  }

  @Override
  protected void setResource(GifDrawable resource) {
    view.setImageDrawable(resource);
  }
}
