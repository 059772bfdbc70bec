/*
 * Manages the channels of one page, identified by the menuid and menuidstr intent extras. It shows
 * the page's liked channels from the shared Constant.listLikeChannels map, the selectedItems grid
 * and a list of channel categories, and it requests the usable channels from the server. Logged-in
 * users change subscriptions through server requests whose listener classes are given this
 * activity. They reach loggedIn and the two list-moving methods through the static forwarders at
 * the end. A logged-out user's picks from ChannelSelectEvent are kept in a local cache keyed by
 * menuidstr. initView must run before initData and initListener, since they use the ids and
 * adapters it sets.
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
import com.veldato.module.common.views.StatefulLayout;
import com.google.gson.Gson;

import app.listeners.ChannelCloseClickListener;
import app.listeners.SavedChannelListTypeToken;
import app.core.main.listeners.LikeChannelClickListener;
import app.listeners.ChannelItemSelectListener;
import app.listeners.EditClickListener;
import app.listeners.UsableChannelsCallback;
import app.listeners.UnsubscribeCallback;
import app.listeners.SubscribeCallback;
import app.listeners.SubscribeSilentCallback;
import app.adapter.ChannelTypeAdapter;
import app.adapter.LikeChannelAdapter;
import app.adapter.SelectedChannelAdapter;
import common.event.ChannelSelectEvent;
import common.event.ChannelRefreshEvent;
import common.util.SpUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class ChannelActivity extends BaseActivity
{


    /**
     * Given to selectedAdapter and changed in place by the two list-moving methods; cleared in
     * initData.
     */
    public ArrayList<ChannelItem> selectedItems     = new ArrayList<>();
    public Boolean                pendingFlag;
    public RecyclerView          selectedChannelsView;
    public RecyclerView          likeChannelsView;
    public LinearLayout          selectedContainer;
    public SelectedChannelAdapter      selectedAdapter;
    public LikeChannelAdapter          likeAdapter;
    /**
     * Decided once in initView and not checked again, so a login elsewhere while this screen is
     * open does not change it.
     */
    public boolean               loggedIn;
    public RecyclerView          channelTypeView;  // 频道分类view
    public ChannelTypeAdapter    typeAdapter;
    public TextView tv_caozuo;
    /**
     * Given to typeAdapter; the list-moving methods add items to its categories and remove items
     * from them.
     */
    public  List<ChannelModel> channelTypes       = new ArrayList<>();     // 频道分类
    /**
     * Filled from the cache under menuidstr and written back only when a logged-out user picks a
     * new item.
     */
    public List<ChannelItem>  savedItems         = new ArrayList<>();   // 本地缓存的频道
    public TextView           title;                                            // 标题
    /**
     * menuid is the key for Constant.listLikeChannels and the server requests, while menuidstr is
     * the key for the local cache.
     */
    public String             menuid;                                           // 页面id
    public String             menuidstr;


    /**
     * 初始化数据
     */
    @Override
    public void initData()
    {
        // All three lists are cleared first, so running initData again does not duplicate entries.
        savedItems.clear();
        selectedItems.clear();
        channelTypes.clear();
        // 获取本地缓存
        String sp = SpUtils.getString(this, menuidstr);
        // A missing or empty cache leaves savedItems empty; SavedChannelListTypeToken supplies the
        // generic list type Gson needs to parse it.
        if (!TextUtils.isEmpty(sp))
        {
            Gson gson = new Gson();
            savedItems.addAll(gson.fromJson(sp, new SavedChannelListTypeToken(ChannelActivity.this).getType()));
        }
        
        //换背景图
        if(Constant.isConfiguration && Constant.config != null)
        {
            setHeadBg(Constant.frame.getTop_bg_url(),(RelativeLayout) $(R.id.top_layout));
        }
        
        // 获取所有其它频道
        loadUsableChannels();
    }

    /**
     * 初始化监听
     */
    @Override
    public void initListener()
    {
        $(R.id.iv_close).setOnClickListener(new ChannelCloseClickListener(ChannelActivity.this));
        bindListeners();
    }

    /**
     * 初始化view
     */
    @Override
    public void initView()
    {
        menuid = getIntent().getStringExtra("menuid");
        menuidstr = getIntent().getStringExtra("menuidstr");
        title = $(R.id.title);
        selectedChannelsView = $(R.id.gv_my_channel);
        selectedContainer = $(R.id.ll_my_channel);
        tv_caozuo = $(R.id.tv_caozuo);
        likeChannelsView = $(R.id.gv_other_channel);
        statefulLayout = (StatefulLayout) $(R.id.stateful_layout);
        title.setText("频道管理");
        pendingFlag = false;
        // TextUtils.isEmpty treats both a null and an empty token as logged out.
        if (TextUtils.isEmpty(Constant.usertoken))
        {
            loggedIn = false;
        }
        else
        {
            loggedIn = true;
        }
        // 其它频道
        likeAdapter = new LikeChannelAdapter(Constant.listLikeChannels.get(menuid), getApplication());
        // The liked grid is built from the map's list for menuid; the methods below change that
        // same map entry and then notify the adapter. Both grids use three columns.
        GridLayoutManager likeGrid = new GridLayoutManager(getApplicationContext(), 3);
        likeChannelsView.setLayoutManager(likeGrid);
        likeChannelsView.setAdapter(likeAdapter);
        
        // 我的频道
        selectedAdapter = new SelectedChannelAdapter(ChannelActivity.this, selectedItems);
        GridLayoutManager selectedGrid = new GridLayoutManager(getApplicationContext(), 3);
        selectedChannelsView.setLayoutManager(selectedGrid);
        selectedChannelsView.setAdapter(selectedAdapter);

        // 频道分类
        typeAdapter = new ChannelTypeAdapter(ChannelActivity.this, channelTypes);
        channelTypeView = (RecyclerView) findViewById(R.id.rv_channel_type);
        LinearLayoutManager typeLayout = new LinearLayoutManager(ChannelActivity.this, LinearLayoutManager.VERTICAL, false);
        channelTypeView.setLayoutManager(typeLayout);
        channelTypeView.setAdapter(typeAdapter);

    }

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
        // Leaving with the back key posts this page's menuid with refresh set to false.
        ChannelRefreshEvent event = new ChannelRefreshEvent();
        event.menuid = menuid;
        event.refresh = false;
        EventBus.getDefault().post(event);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Registration happens here, guarded by isRegistered, and is paired with unregister in onDestroy.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        setContentView(R.layout.activity_channel);
    }
    
    @Override
    public void onDestroy()
    {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    
    /**
     * POSTING runs this on the poster's thread, and it calls notifyDataSetChanged, so the event
     * must be posted from the main thread.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void refresh(ChannelSelectEvent event)
    {
        ChannelItem item = event.getChannelItem();
        if (loggedIn)
        {
            // 网络请求订阅频道
            subscribeChannelSilently(item);
        }
        else
        {
            // 未登录时保存到本地缓存
            if (!savedItems.contains(item))
            {
                // Checked with ChannelItem.equals: an item already cached skips both the add and
                // the rewrite of the whole list under menuidstr.
                savedItems.add(item);
                SpUtils.saveList(this, menuidstr, savedItems);
            }
            // Unlike the cache, the liked list gets the item on every event, with no duplicate
            // check.
            Constant.listLikeChannels.get(menuid).add(item);
            likeAdapter.notifyDataSetChanged();
        }
    }

    public final void loadUsableChannels()
    {
        RequestParams params = new RequestParams();
        // The server returns the usable channels for this page only, and UsableChannelsCallback
        // receives this activity to handle the reply.
        params.put("menuid", menuid); // 页面id
        RequestUtils.getRequest(RequestUrl.getUsableChannelList, params, new UsableChannelsCallback(ChannelActivity.this));
    }
    
    public final void bindListeners()
    {
        // Needs likeAdapter and selectedAdapter from initView; both are null until it runs.
        likeAdapter.setOnItemClickListener(new LikeChannelClickListener(ChannelActivity.this));
        selectedAdapter.setOnItemSelectListener(new ChannelItemSelectListener(ChannelActivity.this));
        tv_caozuo.setOnClickListener(new EditClickListener(ChannelActivity.this));
    }

    /**
     * Posts the channelid to the unsubscribe endpoint. A JSONException leaves the body without it,
     * yet the request is still sent. UnsubscribeCallback gets the item and its position for the
     * list update.
     */
    public void unsubscribeChannel(ChannelItem item, int position)
    {
        String url = Constant.URL + "app/HomePage/unsubscribeChannel";
        JSONObject params = new JSONObject();
        try
        {
            params.put("channelid", item.getChannelid());
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        RequestUtils.postRequest(url, params, new UnsubscribeCallback(ChannelActivity.this, item, position));
    }

    // 从已订阅频道中移除，放回所属分类
    public final void removeLikedChannel(ChannelItem item, int position)
    {
        // The item is added to every category whose type id matches, since the loop does not stop
        // at the first match. After that the item leaves the liked list and joins selectedItems.
        for (int i = 0; i < channelTypes.size(); i++)
        {
            if (item.getChannel_typeid().equals(channelTypes.get(i).getChannel_typeid()))
            {
                channelTypes.get(i).getChannel_list().add(item);
            }
        }
        // Removal is by position, not by item, so position must be the item's index in this page's
        // liked list.
        Constant.listLikeChannels.get(menuid).remove(position);
        selectedItems.add(item);
        selectedContainer.setVisibility(View.VISIBLE);
        selectedAdapter.notifyDataSetChanged();
        likeAdapter.notifyDataSetChanged();
        typeAdapter.notifyDataSetChanged();
    }

    // 加入已订阅频道，并从所属分类中移除
    public final void addLikedChannel(ChannelItem item, int position)
    {
        Constant.listLikeChannels.get(menuid).add(item);
        // Here position indexes selectedItems, unlike removeLikedChannel, where it indexes the
        // liked list.
        selectedItems.remove(position);
        if (selectedItems.size() == 0)
        {
            // Hidden when empty; the check after the loop shows the container again if items
            // remain.
            selectedContainer.setVisibility(View.GONE);
        }
        selectedAdapter.setData(selectedItems);
        likeAdapter.setData(Constant.listLikeChannels.get(menuid));
        for (int i = 0; i < channelTypes.size(); i++)
        {
            if (item.getChannel_typeid().equals(channelTypes.get(i).getChannel_typeid()))
            {
                for (int j = 0; j < channelTypes.get(i).getChannel_list().size(); j++)
                {
                    // Matches by channelid and removes only the first match in each matching
                    // category.
                    if (item.getChannelid().equals(((ChannelItem) channelTypes.get(i).getChannel_list().get(j)).getChannelid()))
                    {
                        channelTypes.get(i).getChannel_list().remove(j);
                        break;
                    }
                }
            }
        }
        if (!selectedItems.isEmpty())
        {
            selectedContainer.setVisibility(View.VISIBLE);
        }
        selectedAdapter.notifyDataSetChanged();
        likeAdapter.notifyDataSetChanged();
        typeAdapter.notifyDataSetChanged();
    }

    /**
     * Same body as unsubscribeChannel but sent to the subscribe endpoint; SubscribeCallback gets
     * the item and its position.
     */
    public void subscribeChannel(ChannelItem item, int position)
    {
        String url = Constant.URL + "app/HomePage/subscribeChannel";
        JSONObject params = new JSONObject();
        try
        {
            params.put("channelid", item.getChannelid());
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        RequestUtils.postRequest(url, params, new SubscribeCallback(ChannelActivity.this, item, position));
    }

    /**
     * Used for ChannelSelectEvent when logged in. No position exists there, so
     * SubscribeSilentCallback gets only the item.
     */
    public void subscribeChannelSilently(ChannelItem item)
    {
        String url = Constant.URL + "app/HomePage/subscribeChannel";
        JSONObject params = new JSONObject();
        try
        {
            params.put("channelid", item.getChannelid());
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        RequestUtils.postRequest(url, params, new SubscribeSilentCallback(ChannelActivity.this, item));
    }

    /**
     * Static forwarders for the listener classes.
     */
    public static boolean isLoggedIn(ChannelActivity activity)
    {
        return activity.loggedIn;
    }

    /**
     * The forwarder names run opposite to their targets. addChannel runs removeLikedChannel, which
     * moves an item from the liked list into selectedItems, and removeChannelFrom runs
     * addLikedChannel, which makes the reverse move.
     */
    public static void addChannel(ChannelActivity activity, ChannelItem item, int position)
    {
        activity.removeLikedChannel(item, position);
    }

    public static void removeChannelFrom(ChannelActivity activity, ChannelItem item, int position)
    {
        activity.addLikedChannel(item, position);
    }
}
