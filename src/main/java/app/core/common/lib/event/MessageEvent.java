package app.core.common.lib.event;

/**
 * The outcome of a share, with a message to show.
 */
public class MessageEvent {
    private boolean success;
    private String message;

    public MessageEvent(boolean success, String message) {
        this.success = success;
        this.message = message;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
