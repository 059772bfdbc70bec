package com.veldato.module.common.Model.requestbody;

import java.util.List;

/**
 * Body asking for a page of articles of the given subscriptions.
 */
public class UserSubArticleBody {
    private int pageNo;
    private int sort;
    private List<String> subscriptionIds;
    private int type;
    private String keyword;

    public UserSubArticleBody(int pageNo, int sort, List<String> subscriptionIds, int type, String keyword) {
        this.pageNo = pageNo;
        this.sort = sort;
        this.subscriptionIds = subscriptionIds;
        this.type = type;
        this.keyword = keyword;
    }
}
