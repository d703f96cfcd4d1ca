// Stand-in for the JPush client SDK, which no registry here serves and whose push server can't be
// reached: only what PushUtil calls. Each call logs what it was handed under the tag "JPush";
// setAliasAndTags checks the alias and tags locally, as the push service does.
package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

import java.nio.charset.StandardCharsets;
import java.util.Set;

public class JPushInterface {
    private static final String TAG = "JPush";
    private static final int MAX_BYTES = 40;

    public static void setDefaultPushNotificationBuilder(BasicPushNotificationBuilder builder) {
        Log.i(TAG, "builder icon=" + builder.statusBarDrawable + " flags=" + builder.notificationFlags
                + " defaults=" + builder.notificationDefaults);
    }

    public static void setSilenceTime(Context context, int startHour, int startMinute, int endHour, int endMinute) {
        Log.i(TAG, String.format("silence %02d:%02d-%02d:%02d", startHour, startMinute, endHour, endMinute));
    }

    public static void setLatestNotificationNumber(Context context, int maxNum) {
        Log.i(TAG, "latest notification number " + maxNum);
    }

    /**
     * An empty alias clears it. Codes: 6003 and 6004 for an invalid or too long alias, 6005 and
     * 6006 for a tag, else 0.
     */
    public static void setAliasAndTags(Context context, String alias, Set<String> tags, TagAliasCallback callback) {
        // A null alias or a null tag set throws here, whereas the JPush SDK takes null to mean
        // leave that value unchanged.
        int code = check(alias, 6003, 6004);
        for (String tag : tags) {
            if (code == 0) {
                code = check(tag, 6005, 6006);
            }
        }
        Log.i(TAG, "alias=" + alias + " tags=" + tags + " code=" + code);
        // Calls back at once on the caller's thread, whereas the SDK answers asynchronously once
        // its server replies.
        callback.gotResult(code, alias, tags);
    }

    private static int check(String s, int invalidCode, int tooLongCode) {
        if (!s.matches("[\u4E00-\u9FA50-9a-zA-Z_-]*")) {
            return invalidCode;
        }
        return s.getBytes(StandardCharsets.UTF_8).length > MAX_BYTES ? tooLongCode : 0;
    }
}
