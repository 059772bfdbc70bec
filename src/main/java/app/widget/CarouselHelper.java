package app.widget;

import android.support.v7.widget.LinearSnapHelper;

/**
 * Snaps a carousel row so that, after a fling or a drag, one item settles in its middle.
 */
public class CarouselHelper extends LinearSnapHelper {
}
