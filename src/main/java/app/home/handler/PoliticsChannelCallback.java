package app.home.handler;

public class PoliticsChannelCallback {
}
