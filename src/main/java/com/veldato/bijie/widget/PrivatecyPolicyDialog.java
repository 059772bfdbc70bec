/*
 * A dialog that the user cannot cancel, with four actions. The two links open pages in
 * UserProtocolWebViewActivity. Agree stores true under the Constant.policy key through SpUtils and
 * then dismisses. Disagree dismisses and, when the context is an Activity, finishes it.
 */
package com.veldato.bijie.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.veldato.bijie.R;
import com.veldato.module.common.Model.Constant;
import com.veldato.module.common.activity.UserProtocolWebViewActivity;

import common.util.SpUtils;

/**
 * Asks the user to agree to the privacy policy. Agreeing stores Constant.policy, so the dialog
 * does not come back; declining closes the screen that showed it. Its links open the policy pages.
 */
public class PrivatecyPolicyDialog extends Dialog {
    public static final String PRIVACY_URL = "http://app-privacypolicy.example/#/Infor/clientInforPrivacy";
    /**
     * openPage appends the app name to this string as the query value, without encoding it.
     */
    public static final String LICENSE_URL = "http://app-privacypolicy.example/#/Infor/softwareLicense?APPNAME=";
    /**
     * Used for the preference write, for starting the pages and for finishing the host screen.
     */
    public final Context context;

    public PrivatecyPolicyDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_privacy_policy);
        // Back and outside taps cannot close it, so the user must choose.
        setCancelable(false);
        findViewById(R.id.policy_privacy).setOnClickListener(v -> openPage(PRIVACY_URL, R.string.policy_privacy));
        findViewById(R.id.policy_license).setOnClickListener(v -> openPage(LICENSE_URL + context.getString(R.string.app_name), R.string.policy_license));
        findViewById(R.id.policy_agree).setOnClickListener(v -> {
            // The flag is written before dismissing.
            SpUtils.putBoolean(context, Constant.policy, true);
            dismiss();
        });
        findViewById(R.id.policy_disagree).setOnClickListener(v -> {
            dismiss();
            // Finishes the screen only when the context is an Activity; otherwise the dialog just
            // closes.
            if (context instanceof Activity) ((Activity) context).finish();
        });
    }

    public void openPage(String url, int titleId) {
        Intent intent = new Intent(context, UserProtocolWebViewActivity.class);
        intent.putExtra("url", url);
        // The page title comes from a string resource.
        intent.putExtra("title", context.getString(titleId));
        context.startActivity(intent);
    }
}
