package app.widget;

public class ScrollHelper {
}
