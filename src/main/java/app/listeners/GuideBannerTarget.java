package app.listeners;

import android.view.View;
import android.widget.ImageView;

import com.veldato.bijie.activity.GuideActivity;

import d.d.a.d.d.b.b_2;
import d.d.a.h.a.c_2;
import d.d.a.h.b.d_2;

/**
 * 引导图加载完成后显示；第一张加载完成时开始倒计时
 */
public class GuideBannerTarget extends d_2 {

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
  public void a(b_2 resource, c_2<? super b_2> animation) {
    // The superclass runs first, then the drawable is also set on imageView.
    super.a(resource, animation);
    // Only the first image shows Skip and starts the timer, with the first run after 100 ms and
    // then one every 1000 ms.
    if(position == 0) {
      GuideActivity.getSkipView(adapter.activity).setVisibility(View.VISIBLE);
      adapter.activity.timer.schedule(adapter.activity.task, 100, 1000);
    }
    imageView.setImageDrawable(resource);
  }
}
