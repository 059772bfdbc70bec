package app.download;

public class ArticleDownloader {
}
