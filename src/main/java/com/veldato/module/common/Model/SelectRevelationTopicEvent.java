package com.veldato.module.common.Model;

/**
 * Posted when a revelation topic is picked.
 */
public class SelectRevelationTopicEvent {
    private RevelationTopicModel model;

    public RevelationTopicModel getModel() {
        return model;
    }

    public SelectRevelationTopicEvent(RevelationTopicModel model) {
        this.model = model;
    }
}
