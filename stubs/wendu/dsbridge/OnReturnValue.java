package wendu.dsbridge;

/**
 * Stand-in for DSBridge (not served by the registry): receives the value a JavaScript call returned.
 */
public interface OnReturnValue<T> {
    void onValue(T retValue);
}
