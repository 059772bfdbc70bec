/*
 * Carries one content item as the server describes it, whether an article, video, audio, live item
 * or outside link, and offers getters only. content_type picks the kind by the ArticleType codes 1
 * to 7. The allow_ flags say which of like, comment, share and collect the item permits, and
 * whetherLike and whetherCollect hold the like and collect state. Every field is a String, number
 * or boolean, so Serializable can copy a whole instance.
 */
package com.veldato.module.common.Model;

import java.io.Serializable;

/**
 * An article or a video or audio item as the server sends it.
 */
public class Article implements Serializable {
    private String articleid;
    private String title;
    private String content;
    private String source;
    /**
     * One of the ArticleType codes; a value outside 1 to 7 matches no named kind.
     */
    private int content_type;
    private String cover_photo;
    private String article_url;
    private String share_url;
    private String comment_url;
    private long createtime;
    private long updatetime;
    /**
     * The bounds of the validity window are held as longs; nothing here checks that the start
     * comes before the end.
     */
    private long expiry_date_start;
    private long expiry_date_end;
    private int count_play;
    private int likeNumber;
    private int commentNumber;
    private boolean allow_like;
    private boolean allow_comment;
    private boolean allow_share;
    private boolean allow_collect;
    /**
     * Unlike the same flags in DemandModel, these have no setters, so they stay as loaded.
     */
    private boolean whetherLike;
    private boolean whetherCollect;
    private String liveid;

    public String getArticleid() {
        return articleid;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getSource() {
        return source;
    }

    public int getContent_type() {
        return content_type;
    }

    public String getCover_photo() {
        return cover_photo;
    }

    public String getArticle_url() {
        return article_url;
    }

    public String getShare_url() {
        return share_url;
    }

    public String getComment_url() {
        return comment_url;
    }

    public long getCreatetime() {
        return createtime;
    }

    public long getUpdatetime() {
        return updatetime;
    }

    public long getExpiry_date_start() {
        return expiry_date_start;
    }

    public long getExpiry_date_end() {
        return expiry_date_end;
    }

    public int getCount_play() {
        return count_play;
    }

    public int getLikeNumber() {
        return likeNumber;
    }

    public int getCommentNumber() {
        return commentNumber;
    }

    public boolean isAllow_like() {
        return allow_like;
    }

    public boolean isAllow_comment() {
        return allow_comment;
    }

    public boolean isAllow_share() {
        return allow_share;
    }

    public boolean isAllow_collect() {
        return allow_collect;
    }

    public boolean isWhetherLike() {
        return whetherLike;
    }

    public boolean isWhetherCollect() {
        return whetherCollect;
    }

    public String getLiveid() {
        return liveid;
    }
}
