package app.core.common.support.event;

import com.veldato.module.common.Model.User;

/**
 * A user that came back from a social sign-in.
 */
public class UserUpdateEvent {
    private User user;

    public UserUpdateEvent(User user) {
        this.user = user;
    }

    public User getUser() {
        return user;
    }
}
