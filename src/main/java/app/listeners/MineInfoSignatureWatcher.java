/*
 * Tracks edits to the signature field: any text other than the original signature sets the changed
 * flag and shows the save button.
 */
package app.listeners;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.veldato.bijie.activity.MineInfoActivity;

/**
 * 用户信息编辑页简介输入框文本变化监听。
 */
public class MineInfoSignatureWatcher implements TextWatcher {
    private final MineInfoActivity activity;

    public MineInfoSignatureWatcher(MineInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Example: with original "hi", typing "hi!" sets the flag to true; deleting back to "hi"
        // still leaves the button visible, since hiding requires the flag to be false.
        if (MineInfoActivity.getOriginalSignature(activity).contentEquals(s)
                && !MineInfoActivity.isSignatureChanged(activity)) {
            MineInfoActivity.setSignatureChanged(activity, false);
            MineInfoActivity.getSaveButton(activity).setVisibility(View.GONE);
        } else {
            MineInfoActivity.setSignatureChanged(activity, true);
            MineInfoActivity.getSaveButton(activity).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
