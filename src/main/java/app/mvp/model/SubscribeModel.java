package app.mvp.model;

public class SubscribeModel {
}
