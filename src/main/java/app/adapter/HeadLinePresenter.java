package app.adapter;

public class HeadLinePresenter {
}
