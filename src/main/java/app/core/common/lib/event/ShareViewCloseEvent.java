package app.core.common.lib.event;

/**
 * Asks the share panel to close.
 */
public class ShareViewCloseEvent {
}
