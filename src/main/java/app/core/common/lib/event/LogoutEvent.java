package app.core.common.lib.event;

/**
 * The user has logged out.
 */
public class LogoutEvent {
}
