/*
 * Both values are set once in the constructor and only read back through the getters afterwards.
 */
package app.core.common.lib.event;

/**
 * The outcome of posting a comment.
 */
public class CommentSubmittedEvent {
    private boolean success;
    private String errorMsg;

    public CommentSubmittedEvent(boolean success, String errorMsg) {
        this.success = success;
        this.errorMsg = errorMsg;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
