package com.veldato.bijie.widget.auto2carouseweiget;

public class CarouselLayoutManager {
}
