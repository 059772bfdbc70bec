package com.veldato.bijie;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {

    /** The code inflates layouts and finds views by raw ids; those ids must still name them. */
    @Test
    public void rawLayoutIdInflatesWithItsRawViewId() {
        View view = LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(2131361994, null, false);
        assertTrue(view.findViewById(2131231199) instanceof ImageView);
    }
}
