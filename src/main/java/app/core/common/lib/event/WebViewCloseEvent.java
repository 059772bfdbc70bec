package app.core.common.lib.event;

/**
 * Asks the open web page screen to close.
 */
public class WebViewCloseEvent {
}
