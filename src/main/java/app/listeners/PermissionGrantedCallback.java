package app.listeners;

public class PermissionGrantedCallback {
}
