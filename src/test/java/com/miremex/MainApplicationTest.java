/*
 * Checks under Robolectric that app start-up through MainApplication leaves exactly four JPush log
 * lines, in this order: alias and tags, notification builder, silence hours, and latest
 * notification number.
 */
package com.miremex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Notification;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainApplicationTest {

    @Test
    public void startRegistersSavedTagsAndAppliesStyle() {
        // Robolectric creates the manifest's application before the test body, so onCreate has
        // already run and its logs are waiting.
        assertTrue(RuntimeEnvironment.getApplication() instanceof MainApplication);
        List<String> logs = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("JPush")) {
            logs.add(item.msg);
        }
        assertEquals(4, logs.size());
        // No user is stored, so the alias is empty; the tag list must start with the prefixed 今日头条
        // tag and end with 全体, and the .* lets the tags between vary.
        assertTrue(logs.get(0), logs.get(0).matches("alias= tags=\\[海淘_今日头条, .*, 全体\\] code=0"));
        assertEquals("builder icon=" + R.drawable.icon_pushstatus + " flags=" + Notification.FLAG_AUTO_CANCEL
                + " defaults=" + (Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE), logs.get(1));
        // These are the default quiet hours, 23 and 8, with the minutes at zero.
        assertEquals("silence 23:00-08:00", logs.get(2));
        assertEquals("latest notification number 2", logs.get(3));
    }
}
