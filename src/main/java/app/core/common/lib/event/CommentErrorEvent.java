package app.core.common.lib.event;

/**
 * A comment that failed to post, with the server's message.
 */
public class CommentErrorEvent {
    private String errorMsg;

    public CommentErrorEvent(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
