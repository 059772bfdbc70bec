/*
 * Shows one SpecialTopic taken from the arguments, with its name and head picture; a click
 * anywhere on the page goes to SpecialTopicOpenClick, which is given this fragment, and
 * getTopicData exposes the topic.
 */
package com.veldato.bijie.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.veldato.bijie.R;
import com.veldato.module.common.Model.SpecialTopic;
import com.veldato.module.common.base.BaseFragment;

import app.home.handler.SpecialTopicOpenClick;

/**
 * One special topic as a page of a pager: its head picture and name; a tap opens the topic.
 */
public class SpecialTopicFragment extends BaseFragment {

    public SpecialTopic topic;

    /**
     * The topic travels as a Serializable under "topic", which initView reads back.
     */
    public static SpecialTopicFragment newInstance(SpecialTopic topic) {
        SpecialTopicFragment fragment = new SpecialTopicFragment();
        Bundle args = new Bundle();
        args.putSerializable("topic", topic);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View initView() {
        topic = (SpecialTopic) getArguments().getSerializable("topic");
        View view = View.inflate(getActivity(), R.layout.fragment_special_topic, null);
        ((TextView) view.findViewById(R.id.tv_title)).setText(topic.getSpecial_name());
        // Glide ties this load to the fragment's lifecycle.
        Glide.with(this).load(topic.getSpecial_head_url()).into((ImageView) view.findViewById(R.id.iv_cover));
        // The whole page is the tap target.
        view.setOnClickListener(new SpecialTopicOpenClick(this));
        return view;
    }

    /**
     * Nothing to load here; everything comes from the arguments.
     */
    @Override
    public void initData() {
    }

    public static SpecialTopic getTopicData(SpecialTopicFragment fragment) {
        return fragment.topic;
    }
}
