package app.listeners;

public class BackClickListener {
}
