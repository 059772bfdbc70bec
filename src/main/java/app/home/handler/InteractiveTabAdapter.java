package app.home.handler;

public class InteractiveTabAdapter {
}
