package com.veldato.module.common.Model;

/**
 * Server paths, built on Constant.URL when this class loads.
 */
public class RequestUrl {
    public static final String getUserChannelList = Constant.URL + "app/HomePage/getUserChannelList";
    public static final String getUsableChannelList = Constant.URL + "app/HomePage/getUsableChannelList";
    public static final String appHomeData = Constant.URL + "app/HomePage/appHomeData";
    public static final String newsArticleDetails = Constant.URL + "app/news/newsArticleDetails";
    public static final String hotList = Constant.URL + "app/news/hotList";
    public static final String getUserCommentList = Constant.URL + "app/comment/getUserCommentList";
    public static final String listRotationChart = Constant.URL + "app/reporter/listRotationChart";
    public static final String createRevelation = Constant.URL + "app/revelation/createRevelation";
    public static final String pageMyRevelations = Constant.URL + "app/revelation/pageMyRevelations";
    public static final String politicsChannel = Constant.URL + "app/politics/politicsChannel";
    public static final String politicsContent = Constant.URL + "app/politics/politicsContent";
    public static final String politicsManDuty = Constant.URL + "app/politics/politicsManDuty";
    public static final String politicsManReport = Constant.URL + "app/politics/politicsManReport";
    public static final String login = Constant.URL + "app/user/login";
}
