package app.adapter;

public class LikeChannelAdapter {
}
