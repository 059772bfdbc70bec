package app.listeners;

public class ArticleWebViewClient {
}
