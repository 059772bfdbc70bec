package app.main.ui.util;

public class JsBridge {
}
