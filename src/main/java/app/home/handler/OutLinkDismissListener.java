package app.home.handler;

public class OutLinkDismissListener {
}
