package app.widget;

public class SpacingItemDecoration {
}
