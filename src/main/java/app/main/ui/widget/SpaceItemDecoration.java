package app.main.ui.widget;

public class SpaceItemDecoration {
}
