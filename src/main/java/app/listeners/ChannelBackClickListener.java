package app.listeners;

public class ChannelBackClickListener {
}
