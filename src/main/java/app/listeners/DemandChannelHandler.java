package app.listeners;

public class DemandChannelHandler {
}
