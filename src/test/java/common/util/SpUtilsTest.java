/*
 * Writes preferences through SpUtils and then reads them back through the application context,
 * covering a string, a boolean, a saved list and a removal.
 */
package common.util;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SpUtilsTest {

    /** Values, objects stored as JSON and removals are seen by a fresh read of the preferences. */
    @Test
    public void storedValuesSurviveANewRead() {
        Context context = RuntimeEnvironment.getApplication();
        SpUtils.putString(context, "allInfo", "{}");
        SpUtils.putBoolean(context, "policy", true);
        // saveList stores the list as a JSON array string, which getString through
        // SpUtils.INSTANCE reads back as ["a","b"].
        SpUtils.saveList(context, "menu1", Arrays.asList("a", "b"));
        SpUtils.remove(context, "allInfo");

        Context fresh = RuntimeEnvironment.getApplication().getApplicationContext();
        assertNull(SpUtils.getString(fresh, "allInfo", null));
        assertTrue(SpUtils.getBoolean(fresh, "policy", false));
        // A key that was never written returns the supplied default, false.
        assertFalse(SpUtils.getBoolean(fresh, "other", false));
        assertEquals("[\"a\",\"b\"]", SpUtils.INSTANCE.getString(fresh, "menu1"));
    }
}
