package base.news.lib.common.event;

/**
 * Asks the current page to reload.
 */
public class ReloadEvent {
}
