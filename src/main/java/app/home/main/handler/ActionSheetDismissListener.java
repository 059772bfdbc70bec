package app.home.main.handler;

public class ActionSheetDismissListener {
}
