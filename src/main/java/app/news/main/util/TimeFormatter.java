package app.news.main.util;

public class TimeFormatter {
}
