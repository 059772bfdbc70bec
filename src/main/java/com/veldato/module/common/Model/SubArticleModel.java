/*
 * Holds one page of subscription articles as a list of ListBean items, plus a flag that marks the
 * final page. Both classes expose only getters, so callers can read the values but cannot change
 * them through this code. ListBean implements Serializable, so a single item can be handed on
 * whole wherever Java serialization is used.
 */
package com.veldato.module.common.Model;

import java.io.Serializable;
import java.util.List;

/**
 * A page of articles of the user's subscriptions.
 */
public class SubArticleModel {
    private List<ListBean> list;
    /**
     * When true, no page follows this one. The default is false if the field is never set.
     */
    private boolean lastPage;

    public List<ListBean> getList() {
        // The field has no initializer, so this returns null if no list was set, and callers check
        // for that before iterating.
        return list;
    }

    public boolean isLastPage() {
        return lastPage;
    }

    /**
     * One article of a subscription; tablename names its source.
     */
    public static class ListBean implements Serializable {
        /**
         * The id, tablename, videoId and type fields are the four values that HeadLineVideoBody
         * takes to ask for a video's play URL.
         */
        private String tablename;
        /**
         * An int, so it reads 0 when never set.
         */
        private int type;
        private String url;
        private String articleUrl;
        private String id;
        private String title;
        private String source;
        private String pubtime;
        private String image;
        private String videoId;
        private String content;
        private List<HeadLinePostBean> imgList;

        public String getTablename() {
            return tablename;
        }

        public int getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }

        public String getArticleUrl() {
            return articleUrl;
        }

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getSource() {
            return source;
        }

        public String getPubtime() {
            return pubtime;
        }

        public String getImage() {
            return image;
        }

        public String getVideoId() {
            return videoId;
        }

        public String getContent() {
            return content;
        }

        public List<HeadLinePostBean> getImgList() {
            return imgList;
        }
    }
}
