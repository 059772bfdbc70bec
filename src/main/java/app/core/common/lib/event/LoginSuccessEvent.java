package app.core.common.lib.event;

/**
 * The user has logged in.
 */
public class LoginSuccessEvent {
}
