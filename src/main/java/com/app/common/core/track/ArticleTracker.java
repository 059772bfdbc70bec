package com.app.common.core.track;

import base.news.lib.common.track.EventTracker;

/**
 * Records the articles the user opens (see EventTracker).
 */
public class ArticleTracker extends EventTracker {
    public static final ArticleTracker INSTANCE = new ArticleTracker();
}
