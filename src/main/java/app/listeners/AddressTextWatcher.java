package app.listeners;

public class AddressTextWatcher {
}
