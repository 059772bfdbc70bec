package base.news.lib.common.event;

/**
 * The network came up or went down.
 */
public class NetworkChangeEvent {
    private boolean connected;

    public NetworkChangeEvent(boolean connected) {
        this.connected = connected;
    }

    public boolean isConnected() {
        return connected;
    }
}
