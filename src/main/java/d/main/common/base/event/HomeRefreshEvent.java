package d.main.common.base.event;

/**
 * The home page came back to the front.
 */
public class HomeRefreshEvent {
}
