package app.listeners;

public class PermissionDeniedCallback {
}
