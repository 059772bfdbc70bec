package app.adapter;

public class PoliticsDutyAdapter {
}
