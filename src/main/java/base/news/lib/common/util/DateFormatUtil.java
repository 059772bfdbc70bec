/*
 * Turns epoch millisecond times into date or date-time strings. Each call uses a new
 * SimpleDateFormat with Chinese locale rules and the device's default time zone.
 */
package base.news.lib.common.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formats the server's millisecond times.
 */
public class DateFormatUtil {

    /** e.g. 2020-05-01 */
    public static String formatDate(long time) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(time));
    }

    /** e.g. 2020-05-01 18:30 */
    public static String formatDateTime(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(time));
    }
}
