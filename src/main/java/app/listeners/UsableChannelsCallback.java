package app.listeners;

public class UsableChannelsCallback {
}
