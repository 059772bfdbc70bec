package com.veldato.module.common.Model;

import java.io.File;

/**
 * A downloaded audio file.
 */
public class AudioFileModel {
    private File file;

    public File getFile() {
        return file;
    }
}
