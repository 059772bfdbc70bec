package base.news.lib.common.util;

public class DateFormatUtil {
}
