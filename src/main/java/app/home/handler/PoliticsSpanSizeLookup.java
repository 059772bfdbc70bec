package app.home.handler;

public class PoliticsSpanSizeLookup {
}
