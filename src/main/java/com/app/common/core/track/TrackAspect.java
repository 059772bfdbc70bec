package com.app.common.core.track;

import org.aspectj.lang.JoinPoint;

import base.news.lib.common.track.TraceAspect;

/**
 * Aspect woven after a page's initView(Article); it logs the call (see TraceAspect).
 */
public class TrackAspect extends TraceAspect {
    public static final TrackAspect INSTANCE = new TrackAspect();

    public static TrackAspect aspectOf() {
        return INSTANCE;
    }

    public void afterInitView(JoinPoint joinPoint) {
        after(joinPoint);
    }
}
