/*
 * Persists push preferences in a private SharedPreferences file and applies them to JPush. Each
 * getter and setter handles one key: a first-run flag, quiet-hour start and end hours, switches
 * for push, quiet hours, sound and vibration, and the chosen tags as one comma-joined string.
 * initTag reads the stored tags and registers them with an alias through setTag, which widens them
 * via formatPushTag. It then builds the notification style from the stored switches. A successful
 * registration also stores the push switch as on.
 */
package com.miremex.common.util.push;

import android.app.Notification;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import cn.jpush.android.api.BasicPushNotificationBuilder;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.miremex.R;
import com.miremex.common.bean.usercenter.UserInfoModel;
import com.miremex.common.util.ChildAppUtil;
import com.miremex.common.util.UserDataUtil;
import com.miremex.library.DebugUtil;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PushUtil {
    private final String PUSHUTIL = "pushUtil";
    private final String PUSHTAGKEY = "pushTagString";
    private final String PUSHQUIETSTARTTIMEKEY = "pushQuietStartTime";
    private final String PUSHQUIETENDTIMEKEY = "pushQuietEndTime";
    private final String PUSHSWITCHKEY = "pushSwitch";
    private final String PUSHQUIETSWITCHKEY = "pushQuietSwitch";
    private final String PUSHSOUNDSWITCHKEY = "pushSoundSwitch";
    private final String PUSHVIRBRATIONSWITCHKEY = "pushVirbrationSwitch";
    private final String ISFIRSTTIME = "isFirstTime";
    private Set<String> tempPushTagSet;
    private SharedPreferences sp;
    /**
     * Each writer reassigns this to a fresh sp.edit(). The setters save with commit, which writes
     * synchronously, while applyPushTag uses apply, which writes in the background.
     */
    private SharedPreferences.Editor editor;
    private Context context;
    private static final String TAG = "PushUtil";

    public PushUtil(Context context) {
        sp = context.getSharedPreferences(PUSHUTIL, Context.MODE_PRIVATE);
        this.context = context;
    }

    public boolean isFirstTime() {
        return sp.getBoolean(ISFIRSTTIME, true);
    }

    public void setIsFirstTime(boolean flag) {
        editor = sp.edit();
        editor.putBoolean(ISFIRSTTIME, flag);
        editor.commit();
    }

    public void setQuietStartTime(int time) {
        editor = sp.edit();
        editor.putInt(PUSHQUIETSTARTTIMEKEY, time);
        editor.commit();
    }

    public void setQuietEndTime(int time) {
        editor = sp.edit();
        editor.putInt(PUSHQUIETENDTIMEKEY, time);
        editor.commit();
    }

    public int getQuietStartTime() {
        // Defaults to 23, and getQuietEndTime defaults to 8. setStyleBasic passes both as whole
        // hours with minute 0, so the default quiet window runs from 23:00 to 08:00.
        return sp.getInt(PUSHQUIETSTARTTIMEKEY, 23);
    }

    public int getQuietEndTime() {
        return sp.getInt(PUSHQUIETENDTIMEKEY, 8);
    }

    public void setPushQuietTimeSwitchState(boolean flag) {
        editor = sp.edit();
        editor.putBoolean(PUSHQUIETSWITCHKEY, flag);
        editor.commit();
    }

    public boolean getPushQuietTimeSwitchState() {
        return sp.getBoolean(PUSHQUIETSWITCHKEY, true);
    }

    public void setPushSwitchState(boolean flag) {
        editor = sp.edit();
        editor.putBoolean(PUSHSWITCHKEY, flag);
        editor.commit();
    }

    public boolean getPushSwitchState() {
        return sp.getBoolean(PUSHSWITCHKEY, true);
    }

    public void setPushSoundState(boolean flag) {
        editor = sp.edit();
        editor.putBoolean(PUSHSOUNDSWITCHKEY, flag);
        editor.commit();
    }

    public boolean getPushSoundState() {
        return sp.getBoolean(PUSHSOUNDSWITCHKEY, true);
    }

    public void setPushVirbrationState(boolean flag) {
        editor = sp.edit();
        editor.putBoolean(PUSHVIRBRATIONSWITCHKEY, flag);
        editor.commit();
    }

    public boolean getPushVirbrationState() {
        return sp.getBoolean(PUSHVIRBRATIONSWITCHKEY, true);
    }

    /**
     * Splits the stored string on commas into an insertion-ordered set and drops repeats. For
     * example, "a,b,a" gives {a, b}, and an empty or missing value gives an empty set. ",a" gives
     * {"", a}, because split keeps leading empty pieces.
     */
    public Set<String> getPushTagSet() {
        Set<String> pushTagSet;
        String pushTagString = sp.getString(PUSHTAGKEY, "");
        pushTagSet = new LinkedHashSet<String>();
        if (!TextUtils.isEmpty(pushTagString)) {
            String[] pushTagStringArray = pushTagString.split(",");
            for (String pushtag : pushTagStringArray) {
                pushTagSet.add(pushtag);
            }
        }
        return pushTagSet;
    }

    /**
     * Works as the inverse of getPushTagSet: joins the set in iteration order with commas and no
     * trailing comma, so {a, b, c} is stored as "a,b,c". It only stores the tags; they reach JPush
     * when setTag or initTag runs.
     */
    public void applyPushTag(Set<String> set) {
        String[] pushTagStringArray = set.toArray(new String[set.size()]);
        editor = sp.edit();
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < pushTagStringArray.length; i++) {
            if (i != pushTagStringArray.length - 1) {
                sb.append(pushTagStringArray[i] + ",");
            } else {
                sb.append(pushTagStringArray[i]);
            }
        }
        editor.putString(PUSHTAGKEY, sb.toString());
        editor.apply();
    }

    /**
     * Returns true for null, "" and whitespace-only strings such as "  ". The null check comes
     * first, so length() is never called on null.
     */
    public static boolean isEmpty(String s) {
        if (null == s)
            return true;
        if (s.length() == 0)
            return true;
        if (s.trim().length() == 0)
            return true;
        return false;
    }

    // 校验Tag Alias 只能是数字,英文字母,中文,下划线和减号
    public static boolean isValidTagAndAlias(String s) {
        // Accepts CJK characters from U+4E00 to U+9FA5, ASCII digits and letters, underscore and
        // hyphen. The {0,} quantifier makes the empty string valid.
        Pattern p = Pattern.compile("^[\u4E00-\u9FA50-9a-zA-Z_-]{0,}$");
        Matcher m = p.matcher(s);
        return m.matches();
    }

    public static String GetVersion(Context context) {
        // Stays "Unknown" only if the package lookup throws NameNotFoundException.
        String version = "Unknown";
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            version = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return version;
    }

    public void setStyleBasic(Context context) {
        BasicPushNotificationBuilder builder = new BasicPushNotificationBuilder(context);
        // Devices below API 21 get the launcher icon in the status bar, and newer ones get a
        // separate status icon.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            builder.statusBarDrawable = R.drawable.ic_launcher;
        } else {
            builder.statusBarDrawable = R.drawable.icon_pushstatus;
        }

        builder.notificationFlags = Notification.FLAG_AUTO_CANCEL;  //设置为点击后自动消失

        boolean issounds = getPushSoundState();
        boolean isvibrate = getPushVirbrationState();

        // Maps the two switches to notification defaults. Both on gives sound plus vibration, one
        // on gives only that one, and both off falls back to lights alone.
        if (issounds && isvibrate) {
            builder.notificationDefaults = Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE;  //设置为声音、震动都存在
        } else if (issounds) {
            builder.notificationDefaults = Notification.DEFAULT_SOUND;  //设置为声音存在
        } else if (isvibrate) {
            builder.notificationDefaults = Notification.DEFAULT_VIBRATE;  //设置为震动存在
        } else {
            builder.notificationDefaults = Notification.DEFAULT_LIGHTS;  //设置为LED存在
        }

        JPushInterface.setDefaultPushNotificationBuilder(builder);

        // 静默时间
        //stime_h 设置开始时间小时 0 24时制
        //stime_m 设置开始时间分钟 0-59
        //etime_h 设置结束时间小时 0 24时制
        //etime_m 设置结束时间分钟 0-59
        if (getPushQuietTimeSwitchState()) {
            // Quiet hours are set only while their switch is on, using the stored start and end
            // hours with minutes fixed at 0.
            JPushInterface.setSilenceTime(context, getQuietStartTime(), 0, getQuietEndTime(), 0);
        }

        //设置在状态栏的最多显示通知数
        JPushInterface.setLatestNotificationNumber(context, 2);
    }

    /**
     * Copies the input so the caller's set is untouched, then adds a fixed tag and each
     * comma-separated default from ChildAppUtil.Push.Tag. It prefixes every entry with 海淘_ and
     * appends 全体 without a prefix. For example, {X} becomes {海淘_X, 海淘_今日头条, 海淘_个护健康, …, 全体}. A
     * default the user already chose appears only once.
     */
    public Set<String> formatPushTag(Set<String> pushTagSet) {
        Set<String> temppushTagSet = new LinkedHashSet<>();
        temppushTagSet.addAll(pushTagSet);
        Set<String> tempSet = new LinkedHashSet<>();
        temppushTagSet.add("今日头条");
        String defaultPushTag = ChildAppUtil.Push.Tag;
        if (defaultPushTag.contains(",")) {
            String[] tags = defaultPushTag.split(",");
            for (String tag : tags) {
                temppushTagSet.add(tag);
            }
        } else {
            temppushTagSet.add(defaultPushTag);
        }
        if (temppushTagSet != null && temppushTagSet.size() > 0) {
            for (String pushtag : temppushTagSet) {
                tempSet.add("海淘" + "_" + pushtag);
            }
        }
        tempSet.add("全体");
        return tempSet;
    }

    public void setTag(Context context, Set<String> pushTagSet) {
        // A missing user profile leaves the alias as the empty string; otherwise the alias is
        // miremex_ followed by the user ID.
        UserInfoModel userInfoModel = UserDataUtil.getInstance(context).getUserInfo();
        String bybAlias = "";
        if (userInfoModel != null) {
            bybAlias = "miremex_" + userInfoModel.getUserID();
        }

        //调用JPush API设置Alias和Tag
        JPushInterface.setAliasAndTags(context, bybAlias, formatPushTag(pushTagSet), new TagAliasCallback() {

            @Override
            public void gotResult(int code, String alias, Set<String> tags) {
                // Only result code 0 stores the push switch as on and is logged as success. Any
                // other code is just logged as an error.
                switch (code) {
                    case 0:
                        String logs = "Set tag and alias onSuccess, alias = " + alias + "; tags = " + tags;
                        DebugUtil.i(TAG, logs);
                        setPushSwitchState(true);
                        break;
                    default:
                        logs = "Failed with errorCode = " + code + " alias = " + alias + "; tags = " + tags;
                        DebugUtil.e(TAG, logs);
                        break;
                }
            }
        });
    }

    public void initTag() {
        // Tags are registered before the style is built, and both steps use the context given to
        // the constructor.
        setTag(context, getPushTagSet());
        //计算设置消息通知样式
        setStyleBasic(context);
    }

}
