package com.veldato.bijie.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.ProgressBar;

/**
 * A spinning progress bar over the screen while a long request runs; it can't be cancelled by the
 * user, the caller dismisses it.
 */
public class SimpleProgressbarDialog extends Dialog {

    public SimpleProgressbarDialog(Context context) {
        super(context);
        setContentView(new ProgressBar(context));
        setCancelable(false);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }
}
