package app.home.handler;

public class OutLinkWebViewClient {
}
