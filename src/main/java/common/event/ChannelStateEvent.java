package common.event;

/**
 * The on-demand channel editor closed; enabled tells whether editing is still on.
 */
public class ChannelStateEvent {
    public boolean enabled;
}
