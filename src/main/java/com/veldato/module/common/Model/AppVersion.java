package com.veldato.module.common.Model;

/**
 * The app version the server offers.
 */
public class AppVersion {
    private String version_name;
    private String download_url;

    public String getVersion_name() {
        return version_name;
    }

    public String getDownload_url() {
        return download_url;
    }
}
