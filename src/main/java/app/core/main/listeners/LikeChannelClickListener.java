package app.core.main.listeners;

public class LikeChannelClickListener {
}
