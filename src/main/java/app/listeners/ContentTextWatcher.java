package app.listeners;

public class ContentTextWatcher {
}
