package common.view;

/**
 * A screen that a presenter reports to; the views of app.view extend it.
 */
public interface BaseView {
}
