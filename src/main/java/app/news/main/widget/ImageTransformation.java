package app.news.main.widget;

public class ImageTransformation {
}
