package common.util;

public class SslUtils {
}
