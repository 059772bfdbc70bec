/*
 * Watches the revelation text and toggles the selected state of the activity's submit button. Only
 * the finished text after each edit matters, so the two earlier callbacks do nothing.
 */
package app.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import com.veldato.bijie.activity.CreateRevelationActivity;

/**
 * Marks the submit button as ready (selected) while the revelation has some text.
 */
public class ContentTextWatcher implements TextWatcher {
    public final CreateRevelationActivity activity;

    public ContentTextWatcher(CreateRevelationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Trimming means whitespace-only text, such as "   ", counts as empty and clears the
        // selection.
        activity.submitButton.setSelected(s.toString().trim().length() > 0);
    }
}
