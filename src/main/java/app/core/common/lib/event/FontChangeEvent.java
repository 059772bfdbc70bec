package app.core.common.lib.event;

/**
 * The article font size the user picked.
 */
public class FontChangeEvent {
    private String font;

    public FontChangeEvent(String font) {
        this.font = font;
    }

    public String getFont() {
        return font;
    }
}
