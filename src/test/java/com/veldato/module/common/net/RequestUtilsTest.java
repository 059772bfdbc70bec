/*
 * Calls RequestUtils directly against the Backend server and records what reaches onSuccess or
 * onFailure in one listener, along with the looper it ran on. The tests cover a successful login,
 * a wrong password whose server message is passed on, and a request to an unreachable port.
 */
package com.veldato.module.common.net;

import android.os.Looper;

import com.google.gson.Gson;
import com.veldato.bijie.TestSupport;
import com.veldato.module.common.Model.Constant;
import com.veldato.module.common.Model.User;
import com.veldato.module.common.net.listener.DisposeDataListener;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
public class RequestUtilsTest {
    String success, failure;
    Looper callbackLooper;

    /**
     * Each callback stores the current looper so the tests can check that results arrive on the
     * main looper. A null failure reason is stored as "", so the wait for failure != null still
     * ends.
     */
    final DisposeDataListener listener = new DisposeDataListener() {
        @Override
        public void onSuccess(String responseObj) {
            callbackLooper = Looper.myLooper();
            success = responseObj;
        }

        @Override
        public void onFailure(String reasonObj) {
            callbackLooper = Looper.myLooper();
            failure = reasonObj == null ? "" : reasonObj;
        }
    };

    @Before
    public void setUp() throws Exception {
        // Resets the server and sets Constant.URL, which the login requests build on.
        TestSupport.backend();
    }

    JSONObject login(String password) throws Exception {
        return new JSONObject().put("name", "13800000001").put("password", password);
    }

    @Test
    public void resultReachesListenerOnMainThread() throws Exception {
        RequestUtils.postRequest(Constant.URL + "app/user/login", login("secret1"), listener);
        TestSupport.waitFor(() -> success != null);
        assertEquals("token-u1", new Gson().fromJson(success, User.class).getToken());
        assertSame(Looper.getMainLooper(), callbackLooper);
    }

    @Test
    public void serverRefusalReachesOnFailureWithItsMessage() throws Exception {
        RequestUtils.postRequest(Constant.URL + "app/user/login", login("wrong"), listener);
        TestSupport.waitFor(() -> failure != null);
        assertEquals("用户名或密码错误", failure);
    }

    @Test
    public void serverDownReachesOnFailure() throws Exception {
        // Port 1 on localhost is expected to refuse the connection; the failure must still arrive,
        // and arrive on the main looper.
        RequestUtils.getRequest("http://localhost:1/app/config/getConfig", null, listener);
        TestSupport.waitFor(() -> failure != null);
        assertNotNull(failure);
        assertSame(Looper.getMainLooper(), callbackLooper);
    }
}
