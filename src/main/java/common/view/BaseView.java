package common.view;

public interface BaseView {
}
