package app.main.client.callback;

public class HotListCallback {
}
