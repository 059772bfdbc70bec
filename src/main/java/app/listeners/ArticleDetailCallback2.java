package app.listeners;

public class ArticleDetailCallback2 {
}
