package common.util;

/**
 * String checks.
 */
public class StringUtils {

    /** True for null, empty or blank text. */
    public static boolean isEmpty(String text) {
        return text == null || text.trim().length() == 0;
    }
}
