package app.listeners;

public class SubListAdapter {
}
