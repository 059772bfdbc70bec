package app.main.ui.adapter;

public class PoliticsContentAdapter {
}
