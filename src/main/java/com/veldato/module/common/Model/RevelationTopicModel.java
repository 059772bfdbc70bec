package com.veldato.module.common.Model;

/**
 * A topic a revelation can be filed under.
 */
public class RevelationTopicModel {
    private String topic_id;
    private String topic_name;

    public String getTopic_id() {
        return topic_id;
    }

    public String getTopic_name() {
        return topic_name;
    }
}
