package app.mvp.presenter;

public class SubscribePresenter {
}
