package app.listeners;

public class PoliticsReportCallback {
}
