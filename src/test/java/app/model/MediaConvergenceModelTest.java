/*
 * Robolectric test of MediaConvergenceModel.getUserSubList against the fake backend from
 * TestSupport. With a user token set, the list arrives and the callback runs on the main looper.
 * With an empty token the stream fails with the login-required message.
 */
package app.model;

import android.os.Looper;

import com.veldato.bijie.TestSupport;
import com.veldato.module.common.Model.Constant;
import com.veldato.module.common.Model.SubListBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
public class MediaConvergenceModelTest {
    List<SubListBean> subs;
    Looper looper;
    String error;

    @Test
    public void serviceAnswerReachesMainThreadAndRefusalReachesError() throws Exception {
        TestSupport.backend();
        // Constant.usertoken is a static field, so the second call clears it, which also leaves no
        // token behind for other tests.
        Constant.usertoken = "token-u1";
        new MediaConvergenceModel().getUserSubList().subscribe(list -> {
            subs = list;
            looper = Looper.myLooper();
        });
        // The answer arrives asynchronously, so the test polls until the callback has stored the
        // list before checking its thread and contents.
        TestSupport.waitFor(() -> subs != null);
        assertSame(Looper.getMainLooper(), looper);
        assertEquals("城市日报", subs.get(1).getName());
        Constant.usertoken = "";
        new MediaConvergenceModel().getUserSubList().subscribe(list -> subs = null, e -> error = e.getMessage());
        TestSupport.waitFor(() -> error != null);
        assertEquals("请先登录", error);
    }
}
