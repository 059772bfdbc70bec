/*
 * Builds the Mine page and wires its five entries to one click handler, loads the embedded
 * advertisement once in initData, and fills the user block in onResume from Constant.user. onClick
 * routes each entry, sending everything except settings to LoginActivity while no user is logged
 * in. The static getters expose the advertisement view and the fragment's context to outside
 * handlers such as the advertisement listener.
 */
package com.veldato.bijie.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.veldato.bijie.R;
import com.veldato.bijie.activity.MineInfoActivity;
import com.veldato.bijie.activity.MyCollecttionActivity;
import com.veldato.bijie.activity.MyCommentActivity;
import com.veldato.bijie.activity.MyJoinActivity;
import com.veldato.bijie.activity.SystemSettingActivity;
import com.veldato.module.common.Model.Advertise;
import com.veldato.module.common.Model.Constant;
import com.veldato.module.common.Model.User;
import com.veldato.module.common.activity.LoginActivity;
import com.veldato.module.common.base.BaseFragment;
import com.veldato.module.common.net.RequestUtils;
import com.veldato.module.common.net.request.RequestParams;

import app.home.handler.MineAdvertiseDataListener;

/**
 * Mine tab: the user who is logged in (or the way to log in), my collections, comments and
 * activities, the settings and the embedded advertisement. The user shown is read again on every
 * resume, so a log-in, log-out or profile edit on another screen shows on return.
 */
public class MineFragment extends BaseFragment implements View.OnClickListener {
    public String title;
    public Advertise ad;
    public ImageView avatarView;
    public TextView nameView;
    public TextView signatureView;
    public AdView adView;

    /** title is the menu item's name, or null when Mine is the only page. */
    public static MineFragment getInstance(String title) {
        MineFragment fragment = new MineFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View initView() {
        title = getArguments().getString("title");
        View view = View.inflate(getActivity(), R.layout.fragment_mine, null);
        ((TextView) view.findViewById(R.id.mine_title)).setText(TextUtils.isEmpty(title) ? getString(R.string.mine) : title);
        avatarView = view.findViewById(R.id.iv_avatar);
        nameView = view.findViewById(R.id.mine_name);
        signatureView = view.findViewById(R.id.mine_signature);
        adView = view.findViewById(R.id.mine_ad);
        // All five entries share this fragment as listener; onClick tells them apart by id.
        for (int id : new int[]{R.id.mine_user, R.id.mine_collection, R.id.mine_comment, R.id.mine_join, R.id.mine_setting}) {
            view.findViewById(id).setOnClickListener(this);
        }
        return view;
    }

    @Override
    public void initData() {
        RequestParams params = new RequestParams();
        // Asks for the advertisement of position "mine"; the answer goes to
        // MineAdvertiseDataListener, which is given this fragment.
        params.put("position", "mine");
        RequestUtils.getRequest(Constant.URL + "app/advertise/getEmbeddedAdv", params, new MineAdvertiseDataListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Read on every resume; null means nobody is logged in.
        User user = Constant.user;
        if (user == null) {
            nameView.setText(R.string.click_login);
            signatureView.setText("");
        } else {
            // A user with an empty name is shown by phone number.
            nameView.setText(TextUtils.isEmpty(user.getUsername()) ? user.getPhone() : user.getUsername());
            signatureView.setText(user.getSignature());
        }
        // Logged out, the model is null, and Glide then shows the error drawable, the default
        // avatar.
        Glide.with(this).load(user == null ? null : user.getHead_url()).error(R.mipmap.ic_avatar_default).into(avatarView);
    }

    /** Settings open for anyone; the user's own pages ask for a log-in first. */
    @Override
    public void onClick(View v) {
        Class<?> target;
        // Settings returns early; every other id only picks target.
        switch (v.getId()) {
            case R.id.mine_setting:
                startActivity(new Intent(getActivity(), SystemSettingActivity.class));
                return;
            case R.id.mine_collection:
                target = MyCollecttionActivity.class;
                break;
            case R.id.mine_comment:
                target = MyCommentActivity.class;
                break;
            case R.id.mine_join:
                target = MyJoinActivity.class;
                break;
            // mine_user and any other id lead to the profile screen.
            default:
                target = MineInfoActivity.class;
        }
        // A logged-out user gets the login screen instead of target.
        startActivity(new Intent(getActivity(), Constant.user == null ? LoginActivity.class : target));
    }

    public static AdView getAdView(MineFragment fragment) {
        return fragment.adView;
    }

    /**
     * This getter and the two below all return getContext(), which is null while the fragment is
     * not attached.
     */
    public static Context getCacheContext(MineFragment fragment) {
        return fragment.getContext();
    }

    public static Context getSaveContext(MineFragment fragment) {
        return fragment.getContext();
    }

    public static Context getSaveTarget(MineFragment fragment) {
        return fragment.getContext();
    }

    /** The embedded advertisement's picture. */
    public static class AdView extends ImageView {
        public AdView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        /**
         * Loads url into this view through Glide with the view's own context.
         */
        public void showImage(String url) {
            Glide.with(getContext()).load(url).into(this);
        }
    }
}
