package app.adapter;

public class ChannelTypeAdapter {
}
