/*
 * Manages the channel list of one menu in three RecyclerViews: the shared per-menu list in
 * Constant.longliChannels, a subscribed list, and channel groups by type. initView reads the menu
 * ids from the intent and builds an adapter over each list, and initData restores locally saved
 * channels and then requests the usable channels. The listener classes are handed this activity,
 * and the add and remove methods move one item between the shared list and the subscribed list,
 * then refresh all three adapters. A ChannelSelectEvent arriving over EventBus adds a channel
 * through the server when a user token exists, or to the locally stored list otherwise.
 */
package com.veldato.bijie.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.veldato.bijie.R;
import com.veldato.module.common.Model.ChannelItem;
import com.veldato.module.common.Model.ChannelModel;
import com.veldato.module.common.Model.Constant;
import com.veldato.module.common.Model.RequestUrl;
import com.veldato.module.common.base.BaseActivity;
import com.veldato.module.common.net.RequestUtils;
import com.veldato.module.common.net.request.RequestParams;
import com.google.gson.Gson;

import app.listeners.ChannelItemClickListener;
import app.listeners.ChannelEditToggleListener;
import app.listeners.ChannelListLoadListener;
import app.listeners.LongliUnsubscribeListener;
import app.listeners.LongliSubscribeListener;
import app.listeners.ChannelAddListener;
import app.listeners.LongliChannelDoneClickListener;
import app.listeners.LongliChannelTypeToken;
import app.listeners.LongliChannelItemClickListener;
import app.adapter.ChannelTypeAdapter;
import app.adapter.LikeChannelAdapter;
import app.adapter.SelectedChannelAdapter;
import common.event.ChannelSelectEvent;
import common.event.ChannelRefreshEvent;
import common.util.SpUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class LongliChannelActivity extends BaseActivity {
    public RecyclerView subscribedRecycler, longliRecycler, typeRecycler;
    /**
     * Passed to subscribedAdapter's constructor in initView; every change here is followed by a
     * notifyDataSetChanged call so the grid redraws.
     */
    public ArrayList<ChannelItem> subscribedChannels = new ArrayList<>();
    public LikeChannelAdapter longliAdapter;
    public ChannelTypeAdapter typeAdapter;
    public SelectedChannelAdapter subscribedAdapter;
    /**
     * Boxed, so it stays null until initView sets it to false.
     */
    public Boolean isEditMode;
    public TextView title,tv_caozuo;
    /**
     * menuid keys Constant.longliChannels and is sent with the channel request; menuidstr is the
     * SpUtils key for the locally saved channels.
     */
    public String menuid,menuidstr;
    public LinearLayout subscribedContainer;
    public List<ChannelModel> channelTypes = new ArrayList<>();
    public boolean isLoggedIn;
    /**
     * Channels kept on the device for a user without a token; restored in initData and written
     * back in refresh.
     */
    public List<ChannelItem> savedChannels = new ArrayList<>();
    /**
     * Posts the channel id to the unsubscribe endpoint, and the listener gets the item and its
     * index. A JSONException is only logged, so the request is still sent.
     */
    public void unsubscribeChannel(final ChannelItem channelItem, final int index) {

        String unsubscribeUrl = Constant.URL + "app/HomePage/unsubscribeChannel";
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("channelid", channelItem.getChannelid());
        } catch (JSONException e) {

            e.printStackTrace();
        }
        RequestUtils.postRequest(unsubscribeUrl, jsonObject,  new LongliUnsubscribeListener(this,channelItem,index));
    }
    /**
     * index must be a position in the shared list for menuid. Example: with groups A and B and an
     * item of type B at index 2, the item is appended to B's list, the third shared entry is
     * removed and the item is appended to subscribedChannels.
     */
    public final void addToSubscribed(ChannelItem item, int index) {
        for(int i = 0;i < channelTypes.size();i++){
            String typeID = item.getChannel_typeid();
            if(typeID.equals(channelTypes.get(i).getChannel_typeid())){
                channelTypes.get(i).getChannel_list().add(item);
            }
        }
        // remove(int) removes by position, not by matching the item.
        Constant.longliChannels.get(menuid).remove(index);
        subscribedChannels.add(item);
        subscribedContainer.setVisibility(View.VISIBLE);
        subscribedAdapter.notifyDataSetChanged();
        longliAdapter.notifyDataSetChanged();
        typeAdapter.notifyDataSetChanged();
    }

    /**
     * Reverses addToSubscribed: the item goes back to the end of the shared list, and position
     * index is removed from subscribedChannels.
     */
    public final void removeFromSubscribed(ChannelItem item, int index) {
        Constant.longliChannels.get(menuid).add(item);
        subscribedChannels.remove(index);
        // Together with the check below, this hides the subscribed area when the list is empty and
        // shows it otherwise.
        if (subscribedChannels.size() == 0) {
            subscribedContainer.setVisibility(View.GONE);
        }
        subscribedAdapter.setData(subscribedChannels);
        longliAdapter.setData(Constant.longliChannels.get(menuid));
        for(int i = 0;i < channelTypes.size();i++){
            String typeID = item.getChannel_typeid();
            if(typeID.equals(channelTypes.get(i).getChannel_typeid())){
                for(int j = 0;j < channelTypes.get(i).getChannel_list().size();j++){
                    if(item.getChannelid().equals(channelTypes.get(i).getChannel_list().get(j).getChannelid())){
                        channelTypes.get(i).getChannel_list().remove(j);
                        // Stops after the first match, so only one entry per group is removed and
                        // the loop never reads past a shifted index.
                        break;
                    }
                }
            }
        }

        if (subscribedChannels.size() > 0) {
            subscribedContainer.setVisibility(View.VISIBLE);
        }
        subscribedAdapter.notifyDataSetChanged();
        longliAdapter.notifyDataSetChanged();
        typeAdapter.notifyDataSetChanged();
    }
    @Override
    public void initData() {
        // Clearing first keeps a repeated initData from adding the same entries twice.
        savedChannels.clear();
        subscribedChannels.clear();
        channelTypes.clear();
        // TextUtils.isEmpty also covers null, so nothing is parsed when no list was saved.
        String savedChannelJson = SpUtils.getString(this,menuidstr);
        if (!TextUtils.isEmpty(savedChannelJson)) {
            Gson gson = new Gson();
            // Gives Gson.fromJson the target Type for the saved list.
            Type channelListType = new LongliChannelTypeToken(this).getType();
            savedChannels.addAll(gson.fromJson(savedChannelJson, channelListType));
        }

        if(Constant.isConfiguration&&Constant.config!=null){
            setHeadBg(Constant.frame.getTop_bg_url(),(RelativeLayout)$(R.id.rl_layout));
        }
        loadUsableChannels();
    }

    /**
     * GET request for the usable channels of this menu; the listener receives this activity to
     * apply the result.
     */
    public final void loadUsableChannels() {
        RequestParams requestParams = new RequestParams();
        requestParams.put("menuid", menuid);

        RequestUtils.getRequest(RequestUrl.getUsableChannelList, requestParams, new ChannelListLoadListener(this));
    }

    @Override
    public void initListener() {
        $(R.id.btn_back).setOnClickListener(new LongliChannelDoneClickListener(this));

        bindListeners();
    }

    /**
     * Relies on initView having already created the adapters and tv_caozuo.
     */
    public final void bindListeners() {
        longliAdapter.setOnItemClickListener(new LongliChannelItemClickListener(this));


        subscribedAdapter.setOnItemClickListener(new ChannelItemClickListener(this));
        tv_caozuo.setOnClickListener(new ChannelEditToggleListener(this));
    }

    @Override
    public void initView() {
        // The ids come from the intent; without them menuid is null and the lookup in
        // Constant.longliChannels uses a null key.
        menuid = getIntent().getStringExtra("menuid");
        menuidstr = getIntent().getStringExtra("menuidstr");
        title = $(R.id.title);
        subscribedRecycler = $(R.id.sortedRecycler);
        subscribedContainer = $(R.id.rl_sorted);
        tv_caozuo = $(R.id.tv_caozuo);
        longliRecycler = $(R.id.longliRecycler);
        statefulLayout = $(R.id.statful);
        title.setText("频道管理");
        isEditMode = false;

        // The login state is read once here; later changes to Constant.usertoken do not update it.
        if(TextUtils.isEmpty(Constant.usertoken)){
            isLoggedIn = false;
        }else{
            isLoggedIn = true;
        }

        // The adapter shows the same shared list that addToSubscribed and removeFromSubscribed
        // modify.
        longliAdapter = new LikeChannelAdapter(Constant.longliChannels.get(menuid), getApplication());
        // Both grids show three channels per row.
        GridLayoutManager longliGridLayoutManager = new GridLayoutManager(this.getApplicationContext(), 3);
        longliRecycler.setLayoutManager(longliGridLayoutManager);
        longliRecycler.setAdapter(longliAdapter);

        subscribedAdapter = new SelectedChannelAdapter(this, subscribedChannels);
        GridLayoutManager sortedGridLayoutManager = new GridLayoutManager(this.getApplicationContext(), 3);
        subscribedRecycler.setLayoutManager(sortedGridLayoutManager);
        subscribedRecycler.setAdapter(subscribedAdapter);

        typeAdapter = new ChannelTypeAdapter(this, channelTypes);
        typeRecycler = findViewById(R.id.typeRecycler);
        LinearLayoutManager typeLayoutManager = new LinearLayoutManager(this,LinearLayoutManager.VERTICAL ,false);
        typeRecycler.setLayoutManager(typeLayoutManager);
        typeRecycler.setAdapter(typeAdapter);
    }



    @Override
    public void onBackPressed() {
        super.onBackPressed();
        ChannelRefreshEvent channelRefreshEvent = new ChannelRefreshEvent();
        channelRefreshEvent.menuid = menuid;
        channelRefreshEvent.refresh = false;
        EventBus.getDefault().post(channelRefreshEvent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus throws when an object is registered twice, so registration is checked first.
        if(!EventBus.getDefault().isRegistered(this))
        {
            EventBus.getDefault().register(this);
        }
        setContentView(R.layout.activity_longli_channel);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters so events are no longer delivered to a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * POSTING runs the handler on the thread that posted the event, so the adapter update happens
     * on that thread.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void refresh(final ChannelSelectEvent event) {

        ChannelItem item = event.getChannelItem();
        if(isLoggedIn){
            subscribeChannelItem(item);
        }else{
            // An item that is already saved is added neither to the stored list nor to the shared list.
            if (!savedChannels.contains(item)) {
                savedChannels.add(item);
                SpUtils.saveList(this, menuidstr, savedChannels);
                Constant.longliChannels.get(menuid).add(item);
            }
            // Runs even when the item was already saved and nothing changed.
            longliAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Same request as unsubscribeChannel but to the subscribe endpoint, with
     * LongliSubscribeListener receiving the item and index.
     */
    public void subscribeChannel(final ChannelItem channelItem, final int index) {

        String subscribeUrl = Constant.URL + "app/HomePage/subscribeChannel";
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("channelid", channelItem.getChannelid());
        } catch (JSONException e) {

            e.printStackTrace();
        }
        RequestUtils.postRequest(subscribeUrl, jsonObject,  new LongliSubscribeListener(this,channelItem,index));

    }

    /**
     * Static forwarders to the instance methods for callers that hold a reference to the activity.
     */
    public static void addToSubscribed(LongliChannelActivity longliChannelActivity,ChannelItem item, int index){
        longliChannelActivity.addToSubscribed(item,index);
    }

    public static void removeFromSubscribed(LongliChannelActivity longliChannelActivity,ChannelItem item, int index){
        longliChannelActivity.removeFromSubscribed(item,index);
    }

    public static boolean isLoggedIn(LongliChannelActivity longliChannelActivity){
        return longliChannelActivity.isLoggedIn;
    }

    /**
     * Posts to the same endpoint as subscribeChannel but without an index, and hands the item to
     * ChannelAddListener.
     */
    public void subscribeChannelItem(final ChannelItem channelItem) {
        String subscribeUrl = Constant.URL + "app/HomePage/subscribeChannel";
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("channelid", channelItem.getChannelid());
        } catch (JSONException e) {

            e.printStackTrace();
        }
        RequestUtils.postRequest(subscribeUrl, jsonObject,  new ChannelAddListener(this,channelItem));


    }
}
