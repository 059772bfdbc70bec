package app.listeners;

public class EditClickListener {
}
