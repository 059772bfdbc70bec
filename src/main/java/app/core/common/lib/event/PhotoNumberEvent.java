package app.core.common.lib.event;

/**
 * How many pictures a web page lets the user pick.
 */
public class PhotoNumberEvent {
    private int number;

    public PhotoNumberEvent(int number) {
        this.number = number;
    }

    public int getNumber() {
        return number;
    }
}
