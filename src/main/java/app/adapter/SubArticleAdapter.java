package app.adapter;

public class SubArticleAdapter {
}
