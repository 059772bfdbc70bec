package base.news.app.handler;

public class ActivityHandler {
}
