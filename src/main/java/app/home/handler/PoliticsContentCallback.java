package app.home.handler;

public class PoliticsContentCallback {
}
