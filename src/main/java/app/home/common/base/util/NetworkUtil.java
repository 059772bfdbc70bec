package app.home.common.base.util;

public class NetworkUtil {
}
