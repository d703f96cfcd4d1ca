/*
 * Exercises PushUtil against Robolectric preferences and the logging JPush classes. Settings and
 * tags must survive into a fresh PushUtil, and formatPushTag must order and prefix tags. setTag
 * must send the user alias and turn the switch on only for code 0. setStyleBasic must map the
 * sound, vibration and quiet-hour settings onto builder and silence calls. Outcomes are read from
 * ShadowLog: tag JPush holds what reached the SDK, and tag PushUtil holds the result.
 */
package com.miremex.common.util.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Notification;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.Log;

import com.miremex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class PushUtilTest {
    /**
     * Robolectric resets preferences between tests, so every test starts from the defaults.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final PushUtil pushUtil = new PushUtil(app);

    /**
     * Gives the newest entry for a tag; it throws IndexOutOfBoundsException when the tag has
     * logged nothing, so call it only after a logging call.
     */
    private static ShadowLog.LogItem lastLog(String tag) {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(tag);
        return logs.get(logs.size() - 1);
    }

    @Test
    public void settingsHaveDefaultsAndAreReadBackByNewPushUtil() {
        // On a fresh install every switch is on and isFirstTime is true.
        assertTrue(pushUtil.getPushSwitchState() && pushUtil.getPushSoundState() && pushUtil.getPushVirbrationState()
                && pushUtil.getPushQuietTimeSwitchState() && pushUtil.isFirstTime());
        assertEquals(23, pushUtil.getQuietStartTime());
        assertEquals(8, pushUtil.getQuietEndTime());

        pushUtil.setPushSwitchState(false);
        pushUtil.setPushSoundState(false);
        pushUtil.setPushVirbrationState(false);
        pushUtil.setPushQuietTimeSwitchState(false);
        pushUtil.setIsFirstTime(false);
        pushUtil.setQuietStartTime(22);
        pushUtil.setQuietEndTime(7);
        // A second PushUtil sees every change, so the settings live in preferences rather than in
        // instance fields.
        PushUtil again = new PushUtil(app);
        assertFalse(again.getPushSwitchState() || again.getPushSoundState() || again.getPushVirbrationState()
                || again.getPushQuietTimeSwitchState() || again.isFirstTime());
        assertEquals(22, again.getQuietStartTime());
        // Reads the raw storage directly: the file pushUtil, the key pushQuietEndTime, stored as
        // an int.
        assertEquals(7, app.getSharedPreferences("pushUtil", Context.MODE_PRIVATE).getInt("pushQuietEndTime", 0));
    }

    @Test
    public void savedTagsKeepOrderAndCollapseDuplicates() {
        // The insertion order of the LinkedHashSet survives saving and reloading.
        pushUtil.applyPushTag(new LinkedHashSet<>(Arrays.asList("美发产品", "口腔护理")));
        assertEquals(Arrays.asList("美发产品", "口腔护理"), new ArrayList<>(new PushUtil(app).getPushTagSet()));

        // Writes the comma-joined storage format directly, bypassing applyPushTag.
        app.getSharedPreferences("pushUtil", Context.MODE_PRIVATE).edit().putString("pushTagString", "b,a,b").commit();
        // The same instance sees the new string, so getPushTagSet rereads preferences on each
        // call; b,a,b comes back as b then a, with the duplicate dropped and first-seen order
        // kept.
        assertEquals(Arrays.asList("b", "a"), new ArrayList<>(pushUtil.getPushTagSet()));

        // An empty set must read back empty, not as a set holding one empty tag.
        pushUtil.applyPushTag(Collections.<String>emptySet());
        assertTrue(pushUtil.getPushTagSet().isEmpty());
    }

    @Test
    public void formatPushTagPrefixesOwnFixedAndDefaultTags() {
        Set<String> mine = new LinkedHashSet<>(Arrays.asList("美发产品", "新品"));
        // Expected order: the user's own tags with the 海淘_ prefix, then seven fixed prefixed
        // category tags, then 全体 unprefixed.
        assertEquals(Arrays.asList("海淘_美发产品", "海淘_新品", "海淘_今日头条", "海淘_个护健康", "海淘_彩妆产品", "海淘_口腔护理",
                "海淘_面部护理", "海淘_女士护理", "海淘_身体护理", "全体"), new ArrayList<>(pushUtil.formatPushTag(mine)));
        // The argument is left unchanged, so formatPushTag builds a new set.
        assertEquals(Arrays.asList("美发产品", "新品"), new ArrayList<>(mine));
    }

    @Test
    public void setTagSendsAliasAndSwitchesOnOnlyOnSuccess() {
        pushUtil.setPushSwitchState(false);
        // A space is not an allowed tag character, so the JPush side answers 6005; the alias is
        // empty because no user is stored yet.
        pushUtil.setTag(app, Collections.singleton("a b"));
        assertTrue(lastLog("JPush").msg, lastLog("JPush").msg.matches("alias= tags=.* code=6005"));
        // A nonzero code is logged as an error under PushUtil and leaves the push switch off.
        assertEquals(Log.ERROR, lastLog("PushUtil").type);
        assertFalse(pushUtil.getPushSwitchState());

        // Storing userID 42 in the file UserDataUtil reads gives the alias miremex_42.
        app.getSharedPreferences("userData", Context.MODE_PRIVATE).edit().putString("userID", "42").commit();
        pushUtil.setTag(app, Collections.singleton("新品"));
        assertTrue(lastLog("JPush").msg.matches("alias=miremex_42 tags=\\[海淘_新品, .*\\] code=0"));
        assertEquals(Log.INFO, lastLog("PushUtil").type);
        // Code 0 is the only outcome that turns the switch on, even though it was off before the
        // call.
        assertTrue(pushUtil.getPushSwitchState());
    }

    @Test
    public void styleFollowsSoundAndVibrationSwitchesAndQuietHours() {
        pushUtil.setQuietStartTime(22);
        pushUtil.setQuietEndTime(7);
        // Each sound and vibration pair maps to the defaults at the same index; both off gives
        // DEFAULT_LIGHTS rather than zero.
        boolean[][] switches = {{true, true}, {true, false}, {false, true}, {false, false}};
        int[] defaults = {Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE, Notification.DEFAULT_SOUND,
                Notification.DEFAULT_VIBRATE, Notification.DEFAULT_LIGHTS};
        for (int i = 0; i < switches.length; i++) {
            pushUtil.setPushSoundState(switches[i][0]);
            pushUtil.setPushVirbrationState(switches[i][1]);
            pushUtil.setStyleBasic(app);
            List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("JPush");
            // Each setStyleBasic call logs three JPush lines, so the builder line is third from
            // last.
            assertEquals("builder icon=" + R.drawable.icon_pushstatus + " flags=" + Notification.FLAG_AUTO_CANCEL
                    + " defaults=" + defaults[i], logs.get(logs.size() - 3).msg);
            // Quiet hours of 22 and 7 become whole hours with zero minutes.
            assertEquals("silence 22:00-07:00", logs.get(logs.size() - 2).msg);
            assertEquals("latest notification number 2", logs.get(logs.size() - 1).msg);
        }

        // With quiet hours off, no silence line is written, so the builder line moves up to second
        // from last.
        pushUtil.setPushQuietTimeSwitchState(false);
        pushUtil.setStyleBasic(app);
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("JPush");
        assertTrue(logs.get(logs.size() - 2).msg.startsWith("builder "));
    }

    @Test
    public void checksEmptinessAndTagCharacters() {
        // Whitespace-only text counts as empty, but text with anything else around spaces does
        // not.
        assertTrue(PushUtil.isEmpty(null) && PushUtil.isEmpty("") && PushUtil.isEmpty(" \t"));
        assertFalse(PushUtil.isEmpty(" a "));
        // Allowed characters are CJK, letters, digits, underscore and hyphen; a space, a comma or
        // ! each fail the check.
        assertTrue(PushUtil.isValidTagAndAlias("海淘_Tag-1"));
        assertFalse(PushUtil.isValidTagAndAlias("a b") || PushUtil.isValidTagAndAlias("a,b")
                || PushUtil.isValidTagAndAlias("标签!"));
    }

    @Test
    public void versionIsManifestsOrUnknown() {
        // Returns the manifest's version name.
        assertEquals("1.0", PushUtil.GetVersion(app));
        // A package name that is not installed makes the lookup fail, and GetVersion then returns
        // Unknown.
        Context missing = new ContextWrapper(app) {
            @Override
            public String getPackageName() {
                return "com.missing";
            }
        };
        assertEquals("Unknown", PushUtil.GetVersion(missing));
    }
}
