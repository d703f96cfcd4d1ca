/*
 * Reads the stored user id from private preferences through one shared instance bound to the
 * application context. Callers go through getInstance, then getUserInfo, which builds a fresh
 * UserInfoModel on each call.
 */
package com.miremex.common.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.miremex.common.bean.usercenter.UserInfoModel;

/**
 * Gives the stored user: the id is kept in the private preferences file "userData" under the key
 * "userID".
 */
public class UserDataUtil {
    private static final String USERDATA = "userData";
    private static final String USERIDKEY = "userID";
    private static UserDataUtil instance;
    private Context context;

    private UserDataUtil(Context context) {
        this.context = context;
    }

    // One instance for the app, made anew only when the application context changes.
    public static synchronized UserDataUtil getInstance(Context context) {
        // Comparing against the application context means activity or service contexts passed in
        // all share one instance, and the instance keeps the application context rather than the
        // caller's.
        Context appContext = context.getApplicationContext();
        if (instance == null || instance.context != appContext) {
            instance = new UserDataUtil(appContext);
        }
        return instance;
    }

    /**
     * Returns null when no user is stored.
     */
    public UserInfoModel getUserInfo() {
        SharedPreferences sp = context.getSharedPreferences(USERDATA, Context.MODE_PRIVATE);
        // The null default is what turns a missing key into a null result; an empty stored string
        // still yields a user.
        String userID = sp.getString(USERIDKEY, null);
        if (userID == null) {
            return null;
        }
        return new UserInfoModel(userID);
    }
}
