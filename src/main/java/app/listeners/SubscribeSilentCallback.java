package app.listeners;

public class SubscribeSilentCallback {
}
