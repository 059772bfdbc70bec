/*
 * Wraps a PopupWindow built from view_share. The share button sends a plain-text intent through
 * the system chooser and posts a MessageEvent; the three font buttons post a FontChangeEvent and
 * close the panel; cancel closes it. setShareData must run before the share button is tapped,
 * because shareBySystem reads the fields at tap time.
 */
package com.veldato.bijie.widget;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.veldato.bijie.R;

import org.greenrobot.eventbus.EventBus;

import app.core.common.lib.event.FontChangeEvent;
import app.core.common.lib.event.MessageEvent;

/**
 * Bottom panel that shares a page through the system's share sheet; the outcome is posted as a
 * MessageEvent.
 */
public class ShareView {
    public final Activity activity;
    public final PopupWindow popup;
    public String url;
    public String title;
    public String description;
    public String imageUrl;

    public ShareView(Activity activity) {
        this.activity = activity;
        View view = LayoutInflater.from(activity).inflate(R.layout.view_share, null, false);
        // Focusable together with a background drawable, transparent here, lets an outside tap or
        // back close the popup.
        popup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setBackgroundDrawable(new ColorDrawable(0));
        view.findViewById(R.id.share_system).setOnClickListener(v -> shareBySystem());
        view.findViewById(R.id.share_cancel).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.font_small).setOnClickListener(v -> changeFont("small"));
        view.findViewById(R.id.font_normal).setOnClickListener(v -> changeFont("normal"));
        view.findViewById(R.id.font_large).setOnClickListener(v -> changeFont("large"));
    }

    public void setShareData(String url, String title, String description, String imageUrl) {
        this.url = url;
        this.title = title;
        this.description = description;
        this.imageUrl = imageUrl;
    }

    /** Shows the panel at the bottom of the window that holds the given view. */
    public void show(View parent) {
        // A null parent falls back to the window's decor view.
        if (parent == null) parent = activity.getWindow().getDecorView();
        popup.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    /** The article pages take the font size (BaseWebViewActivity keeps it for the next ones). */
    public void changeFont(String font) {
        // Posted before the panel closes; the receivers apply the size.
        EventBus.getDefault().post(new FontChangeEvent(font));
        dismiss();
    }

    public void dismiss() {
        popup.dismiss();
    }

    public final void shareBySystem() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        // A title "News" and URL "u" give "News u"; with an empty title only the URL is sent.
        intent.putExtra(Intent.EXTRA_TEXT, TextUtils.isEmpty(title) ? url : title + " " + url);
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.share_chooser)));
        // Posted as soon as the chooser is launched, without waiting for the user's choice.
        EventBus.getDefault().post(new MessageEvent(true, activity.getString(R.string.share_success)));
    }
}
