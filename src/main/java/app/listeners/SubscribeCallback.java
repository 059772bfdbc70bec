package app.listeners;

public class SubscribeCallback {
}
