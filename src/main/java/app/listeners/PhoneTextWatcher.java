package app.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import com.veldato.bijie.R;
import com.veldato.bijie.activity.CreateRevelationActivity;

/**
 * Once the phone is filled in, its field loses the red mark that a failed check gave it.
 */
public class PhoneTextWatcher implements TextWatcher {
    public final CreateRevelationActivity activity;

    public PhoneTextWatcher(CreateRevelationActivity activity) {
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
            activity.phoneEdit.setBackgroundResource(R.drawable.text_backgound_edit_phone);
        }
    }
}
