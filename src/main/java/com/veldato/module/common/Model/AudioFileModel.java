/*
 * Pairs a downloaded audio file on disk with its title and source address. The constructor sets
 * all three and nothing changes them afterwards.
 */
package com.veldato.module.common.Model;

import java.io.File;

/**
 * A downloaded audio file.
 */
public class AudioFileModel {
    private File file;
    private String title;
    private String url;

    /**
     * Arguments come in title, url, file order, not the field order.
     */
    public AudioFileModel(String title, String url, File file) {
        this.title = title;
        this.url = url;
        this.file = file;
    }

    public File getFile() {
        return file;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
