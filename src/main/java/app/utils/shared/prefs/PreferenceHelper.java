package app.utils.shared.prefs;

public class PreferenceHelper {
}
