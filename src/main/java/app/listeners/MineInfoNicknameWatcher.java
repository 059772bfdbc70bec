/*
 * Shows the save button once the nickname text differs from the original, and hides it only while
 * the text matches and no change has been recorded yet.
 */
package app.listeners;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.veldato.bijie.activity.MineInfoActivity;

/**
 * 用户信息编辑页昵称输入框文本变化监听。
 */
public class MineInfoNicknameWatcher implements TextWatcher {
    private final MineInfoActivity activity;

    public MineInfoNicknameWatcher(MineInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Because the hide branch also requires the changed flag to be false, once any edit sets
        // it to true, typing the original nickname back keeps the button visible.
        if (MineInfoActivity.getOriginalNickname(activity).contentEquals(s)
                && !MineInfoActivity.isNicknameChanged(activity)) {
            MineInfoActivity.setNicknameChanged(activity, false);
            MineInfoActivity.getSaveButton(activity).setVisibility(View.GONE);
        } else {
            MineInfoActivity.setNicknameChanged(activity, true);
            MineInfoActivity.getSaveButton(activity).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
