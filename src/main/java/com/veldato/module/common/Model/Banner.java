/*
 * Describes one rotation chart slide: its name and head image, plus the target it jumps to. Which
 * target fields matter depends on jump_type: articleid and content_type for an article jump,
 * specialid for a topic jump.
 */
package com.veldato.module.common.Model;

/**
 * A rotation chart entry: opens an article (jump_type 1) or a special topic (jump_type 2).
 */
public class Banner {
    private String chart_name;
    private String chart_head_url;
    /**
     * Any value other than 1 or 2 names neither target.
     */
    private int jump_type;
    private String articleid;
    private int content_type;
    private String specialid;

    public String getChart_name() {
        return chart_name;
    }

    public String getChart_head_url() {
        return chart_head_url;
    }

    public int getJump_type() {
        return jump_type;
    }

    public String getArticleid() {
        return articleid;
    }

    public int getContent_type() {
        return content_type;
    }

    public String getSpecialid() {
        return specialid;
    }
}
