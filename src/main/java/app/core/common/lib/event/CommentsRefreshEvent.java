package app.core.common.lib.event;

/**
 * Asks the open article to reload its comments.
 */
public class CommentsRefreshEvent {
}
