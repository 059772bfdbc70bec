package app.home.handler;

public class BannerCallback {
}
