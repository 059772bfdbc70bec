/*
 * Wraps one integer outcome of an audio download. The outcome is one of the four constants, set
 * once by the constructor and read through getEventType.
 */
package com.veldato.module.common.Model;

/**
 * Posted with the outcome of an audio download.
 */
public class AudioDownloadEventModel {
    public static final int DOWNLOAD_SUCCESS = 1;
    public static final int DOWNLOAD_FAILURE = 2;
    public static final int DOWNLOAD_CANCEL = 3;
    public static final int NO_MORE_SPACE = 4;

    private int eventType;

    public AudioDownloadEventModel(int eventType) {
        this.eventType = eventType;
    }

    public int getEventType() {
        return eventType;
    }
}
