package base.news.app.handler;

public interface MessageCallback {
}
