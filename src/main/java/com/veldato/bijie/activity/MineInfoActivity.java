/*
 * Shows the logged-in user's profile, lets them edit the nickname and signature, and posts the
 * edits or an account cancellation to the server. initData copies Constant.user into the two
 * fields and keeps the loaded values as a baseline. The text watchers are handed this activity,
 * and the static accessors at the bottom expose its baselines, change flags and Save button. save
 * posts both fields at once; on success the reply becomes the new Constant.user, the baselines
 * move to the saved text and both flags clear.
 */
package com.veldato.bijie.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.veldato.bijie.R;
import com.veldato.module.common.Model.Constant;
import com.veldato.module.common.Model.User;
import com.veldato.module.common.base.BaseActivity;
import com.veldato.module.common.net.RequestUtils;
import com.veldato.module.common.net.listener.DisposeDataListener;

import app.listeners.LogoutCallback;
import app.listeners.MineInfoBackgroundTarget;
import app.listeners.MineInfoSignatureWatcher;
import app.listeners.MineInfoNicknameWatcher;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Edit my profile: nickname and signature, saved together once either has been edited (the
 * watchers show the Save button); the way to change the password; cancelling the account
 * (LogoutCallback). Needs a logged-in Constant.user.
 */
public class MineInfoActivity extends BaseActivity {
    /**
     * Shows the avatar; the same image also goes, as a bitmap, to MineInfoBackgroundTarget.
     */
    public ImageView avatarView;
    public EditText nicknameEdit;
    public EditText signatureEdit;
    public TextView saveButton;
    /**
     * Baselines the fields were loaded with or last saved as; a missing value is stored as an
     * empty string, never null.
     */
    public String originalNickname;
    public String originalSignature;
    /**
     * Set from outside through setNicknameChanged and setSignatureChanged; a successful save
     * clears both.
     */
    public boolean nicknameChanged;
    public boolean signatureChanged;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.mine_info);
        setContentView(R.layout.activity_mine_info);
    }

    @Override
    public void initView() {
        avatarView = $(R.id.iv_avatar);
        nicknameEdit = $(R.id.et_nickname);
        signatureEdit = $(R.id.et_signature);
        saveButton = $(R.id.tv_save);
    }

    /** Fills the fields before the watchers are added, so loading them flags no edit. */
    @Override
    public void initData() {
        User user = Constant.user;
        // A null username or signature becomes "", so neither the baselines nor the fields ever
        // hold null.
        originalNickname = user.getUsername() == null ? "" : user.getUsername();
        originalSignature = user.getSignature() == null ? "" : user.getSignature();
        nicknameEdit.setText(originalNickname);
        signatureEdit.setText(originalSignature);
        // If the head URL fails to load, the default avatar is shown instead.
        Glide.with(this).load(user.getHead_url()).error(R.mipmap.ic_avatar_default).into(avatarView);
        // A second request for the same URL decodes a bitmap and hands it to
        // MineInfoBackgroundTarget.
        Glide.with(this).asBitmap().load(user.getHead_url()).into(new MineInfoBackgroundTarget(this));
    }

    @Override
    public void initListener() {
        nicknameEdit.addTextChangedListener(new MineInfoNicknameWatcher(this));
        signatureEdit.addTextChangedListener(new MineInfoSignatureWatcher(this));
        saveButton.setOnClickListener(v -> save());
        $(R.id.tv_change_password).setOnClickListener(v -> startActivity(new Intent(this, ChangePasswordActivity.class)));
        // The cancellation is posted only after the user confirms; Cancel just dismisses with no
        // request. The body is an empty JSON object, and LogoutCallback gets the reply.
        $(R.id.tv_cancel_account).setOnClickListener(v -> new AlertDialog.Builder(this)
                .setMessage(R.string.cancel_account_confirm)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> RequestUtils.postRequest(
                        Constant.URL + "app/user/cancelAccount", new JSONObject(), new LogoutCallback(this)))
                .show());
    }

    /** Sends both fields; the server answers the updated user, which replaces Constant.user. */
    public void save() {
        JSONObject params = new JSONObject();
        // A JSONException is only printed; the request is still sent with whichever keys were put.
        try {
            params.put("username", nicknameEdit.getText().toString());
            params.put("signature", signatureEdit.getText().toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestUtils.postRequest(Constant.URL + "app/user/updateUserInfo", params, new DisposeDataListener() {
            @Override
            public void onSuccess(String responseObj) {
                // The whole reply is parsed as a User and replaces the global user.
                Constant.user = new Gson().fromJson(responseObj, User.class);
                // The new baselines are read from the fields as they stand when the answer
                // arrives.
                originalNickname = nicknameEdit.getText().toString();
                originalSignature = signatureEdit.getText().toString();
                nicknameChanged = false;
                signatureChanged = false;
                // The Save button is hidden again along with the cleared flags.
                saveButton.setVisibility(View.GONE);
                toast("保存成功");
            }

            @Override
            public void onFailure(String reasonObj) {
                // On failure the fields, flags and Save button stay as they were, so the user can
                // tap Save again.
                toast("保存失败，请重试");
            }
        });
    }

    /**
     * Returns the view with that id in the activity's layout, or null when there is none.
     */
    public static View findView(MineInfoActivity activity, int id) {
        return activity.findViewById(id);
    }

    public static View getSaveButton(MineInfoActivity activity) {
        return activity.saveButton;
    }

    public static String getOriginalNickname(MineInfoActivity activity) {
        return activity.originalNickname;
    }

    public static boolean isNicknameChanged(MineInfoActivity activity) {
        return activity.nicknameChanged;
    }

    public static void setNicknameChanged(MineInfoActivity activity, boolean changed) {
        activity.nicknameChanged = changed;
    }

    public static String getOriginalSignature(MineInfoActivity activity) {
        return activity.originalSignature;
    }

    public static boolean isSignatureChanged(MineInfoActivity activity) {
        return activity.signatureChanged;
    }

    public static void setSignatureChanged(MineInfoActivity activity, boolean changed) {
        activity.signatureChanged = changed;
    }
}
