package base.news.lib.common.track;

public class EventTracker {
}
