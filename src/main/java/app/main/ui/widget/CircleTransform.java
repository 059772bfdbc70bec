package app.main.ui.widget;

public class CircleTransform {
}
