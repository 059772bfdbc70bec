/*
 * Keeps app-wide mutable state in static fields: the server base URL, loaded configuration parts,
 * the user and token, outside-platform ids, channel lists, and the last location and city. It also
 * holds fixed colors and preference keys. No method fills these fields and nothing synchronizes
 * access; other code writes and reads them directly. RequestUrl joins URL into its addresses when
 * that class loads, so URL must be set before RequestUrl is first used.
 */
package com.veldato.module.common.Model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * App-wide state: configuration, user, channels, keys and settings.
 */
public class Constant {
    // Base URL of the server: a setting that the application reads at start.
    public static String URL;
    public static final String appKey = "android";

    public static boolean isConfiguration = true;
    public static ConfigNew config;
    public static FrameBean frame;
    public static ContentBean content;
    public static AppVersion serviceVersion;
    public static List<BootModel> boots;

    public static User user;
    /**
     * Starts as an empty string, not null, so string calls such as isEmpty work before a token is
     * stored.
     */
    public static String usertoken = "";
    public static boolean IS_BIND_WEIXIN_ACCOUNT;

    public static String WEICHAT_APPID;
    public static String QQ_appid;
    public static String WEIBOAPPID;
    public static String WEIBOAPPKEY;

    public static List<String> menuids = new ArrayList<>();
    public static Map<String, List<ChannelItem>> listLikeChannels = new HashMap<>();
    public static Map<String, List<ChannelItem>> longliChannels = new HashMap<>();
    public static List<ChannelItem> demandChannel = new ArrayList<>();

    /**
     * Starts at latitude 0, longitude 0 until a real location is written into it.
     */
    public static LatLng latLng = new LatLng();
    public static String CITYID;

    public static final String titleColor = "#333333";
    public static final int POLITICS_MULTIPLE_SHOW_COLUMN = 3;

    // SharedPreferences and extra keys
    public static final String policy = "policy";
    public static final String MenuCombine = "MenuCombine";
    public static final String MenuMatrix = "MenuMatrix";
    public static final String MenuxiuwenLike = "MenuxiuwenLike";
    public static final String JGPushStatus = "JGPushStatus";
    public static final String JGRegId = "JGRegId";
    public static final String topickey = "topickey";
}
