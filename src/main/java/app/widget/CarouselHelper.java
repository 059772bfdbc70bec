package app.widget;

public class CarouselHelper {
}
