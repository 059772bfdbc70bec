package app.listeners;

public class PoliticsDutyCallback {
}
