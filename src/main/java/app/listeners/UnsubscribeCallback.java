package app.listeners;

public class UnsubscribeCallback {
}
