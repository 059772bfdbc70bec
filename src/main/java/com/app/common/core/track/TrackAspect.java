package com.app.common.core.track;

public class TrackAspect {
}
