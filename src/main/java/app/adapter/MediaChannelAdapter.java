package app.adapter;

public class MediaChannelAdapter {
}
