package common.util;

public class HttpsUtils {
}
