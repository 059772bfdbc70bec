package app.listeners;

public class SubmitRevelationCallback {
}
