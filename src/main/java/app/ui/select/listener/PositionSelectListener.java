package app.ui.select.listener;

/**
 * Told when a page position becomes the selected one, or is selected again.
 */
public interface PositionSelectListener {
    void onPositionSelected(int position);

    void onPositionReselected(int position);
}
