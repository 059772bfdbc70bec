package app.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import com.veldato.bijie.R;
import com.veldato.bijie.activity.CreateRevelationActivity;

/**
 * Once the address is filled in, its field loses the red mark that a failed check gave it.
 */
public class AddressTextWatcher implements TextWatcher {
    public final CreateRevelationActivity activity;

    public AddressTextWatcher(CreateRevelationActivity activity) {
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
        if (s.toString().trim().length() > 0) {
            activity.addressEdit.setBackgroundResource(R.color.text_backgound_edit);
        }
    }
}
