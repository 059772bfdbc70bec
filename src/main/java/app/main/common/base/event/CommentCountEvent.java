package app.main.common.base.event;

/**
 * The number of comments now loaded.
 */
public class CommentCountEvent {
    private int count;

    public CommentCountEvent(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }
}
