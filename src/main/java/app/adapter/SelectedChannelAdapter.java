package app.adapter;

public class SelectedChannelAdapter {
}
