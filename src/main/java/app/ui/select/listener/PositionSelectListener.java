package app.ui.select.listener;

public interface PositionSelectListener {
}
