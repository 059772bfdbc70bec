package base.news.app.listener;

public class VideoAllCallback {
}
