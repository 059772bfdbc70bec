package base.news.app.adapter;

public class CommentAdapter {
}
