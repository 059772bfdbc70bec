package app.core.common.lib.event;

/**
 * The user left the log-in screen without logging in.
 */
public class LoginCancelEvent {
}
