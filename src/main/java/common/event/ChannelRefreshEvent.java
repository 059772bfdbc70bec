package common.event;

/**
 * A channel editor closed for a menu; refresh says whether its pages must reload.
 */
public class ChannelRefreshEvent {
    public String menuid;
    public boolean refresh;
}
