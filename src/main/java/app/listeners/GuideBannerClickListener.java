/*
 * Click handler for one guide banner page. It looks up the boot entry at this position and, if
 * that entry has a jump URL, opens it in WebViewActivity with an empty title through
 * startActivityForResult with request code 0.
 */
package app.listeners;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.veldato.bijie.activity.GuideActivity;
import com.veldato.bijie.activity.WebViewActivity;

/**
 * 点击引导图时打开其跳转链接
 */
public class GuideBannerClickListener implements View.OnClickListener {
  public final GuideActivity.GuideBannerAdapter adapter;
  public final int position;

  public GuideBannerClickListener(GuideActivity.GuideBannerAdapter adapter, int position) {
    this.adapter = adapter;
    this.position = position;
  }

  @Override
  public void onClick(View view) {
    // TextUtils.isEmpty covers both null and "", so a page without a jump URL ignores clicks.
    if (TextUtils.isEmpty(GuideActivity.GuideBannerAdapter.getBoots(adapter).get(position).getJump_url())) return;
    Intent i = new Intent(adapter.activity, WebViewActivity.class);
    i.putExtra("url", GuideActivity.GuideBannerAdapter.getBoots(adapter).get(position).getJump_url());
    i.putExtra("title", "");
    adapter.activity.startActivityForResult(i, 0);
  }
}
