package com.veldato.module.common.Model;

import java.io.Serializable;

/**
 * A page of articles of the user's subscriptions.
 */
public class SubArticleModel {

    /**
     * One article of a subscription; tablename names its source.
     */
    public static class ListBean implements Serializable {
        private String tablename;
        private int type;
        private String url;
        private String articleUrl;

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
    }
}
