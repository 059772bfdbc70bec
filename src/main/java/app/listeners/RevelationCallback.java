package app.listeners;

public class RevelationCallback {
}
