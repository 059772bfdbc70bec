package app.listeners;

public class PhoneTextWatcher {
}
