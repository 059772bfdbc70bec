package com.veldato.module.common.Model;

/**
 * Posted with a location for web pages.
 */
public class LocateEvent {
    private String latln;

    public String getLatln() {
        return latln;
    }
}
