package app.main.ui.adapter;

public class PoliticsChannelAdapter {
}
