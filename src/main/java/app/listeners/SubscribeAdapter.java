package app.listeners;

public class SubscribeAdapter {
}
