package common.model;

/**
 * The server's envelope: status, an error message when status is false, and the result.
 */
public class ApiResponse<T> {
    private boolean status;
    private String errormsg;
    private T result;

    public boolean isStatus() {
        return status;
    }

    public String getErrormsg() {
        return errormsg;
    }

    public T getResult() {
        return result;
    }
}
