/*
 * Holds one user id, set at construction and only read back afterwards.
 */
package com.miremex.common.bean.usercenter;

/**
 * The signed-in user.
 */
public class UserInfoModel {
    private String userID;

    public UserInfoModel(String userID) {
        this.userID = userID;
    }

    public String getUserID() {
        return userID;
    }
}
