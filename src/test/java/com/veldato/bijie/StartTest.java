package com.veldato.bijie;

import android.graphics.Color;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.veldato.bijie.activity.GuideActivity;
import com.veldato.bijie.activity.MainActivity;
import com.veldato.bijie.activity.SplashActivity;
import com.veldato.module.common.Model.Constant;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = TestSupport.backend();
    }

    @Test
    public void startReachesMainWithTheMenuTabs() throws Exception {
        MainActivity main = TestSupport.startMain(backend);
        assertEquals("首页", main.firstTabText.getText().toString());
        assertEquals("视听", main.secondTabText.getText().toString());
        assertEquals("互动", main.thirdTabText.getText().toString());
        assertEquals("服务", main.fourthTabText.getText().toString());
        // The unused menu item gets no tab; Mine is the fifth.
        assertEquals("我的", main.fifthTabText.getText().toString());
        assertEquals(5, main.fragments.size());
    }
}
