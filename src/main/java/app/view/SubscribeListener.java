package app.view;

/**
 * Declares no methods, so implementing it adds no obligations.
 */
public interface SubscribeListener {
}
