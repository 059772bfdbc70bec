package base.news.app.listener;

public class FullscreenClickListener {
}
