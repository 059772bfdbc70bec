package app.mvp.model;

public class DefaultModel {
}
