/*
 * Carries one load of a channel's home page: banners, special topics, and the pinned, weighted and
 * plain article lists. hasMore tells whether more can be requested. Each list has no initializer
 * and stays null when the data leaves it out.
 */
package com.veldato.module.common.Model;

import java.util.List;

/**
 * Home page data of a channel.
 */
public class HomeData {
    private List<Banner> banner_list;
    private List<SpecialTopic> special_list;
    private List<Article> top_list;
    private List<Article> weight_list;
    private List<Article> article_list;
    private boolean hasMore;

    public List<Banner> getBanner_list() {
        return banner_list;
    }

    public List<SpecialTopic> getSpecial_list() {
        return special_list;
    }

    public List<Article> getTop_list() {
        return top_list;
    }

    public List<Article> getWeight_list() {
        return weight_list;
    }

    public List<Article> getArticle_list() {
        return article_list;
    }

    public boolean isHasMore() {
        return hasMore;
    }
}
