package app.core.common.lib.event;

/**
 * Data that a web page hands to the native side.
 */
public class SessionDataEvent {
    private String content;

    public SessionDataEvent(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
