/*
 * Gson model of one tray entry, carrying only the user object mapped to UserInfo.
 */
package com.obrilia.videodownloaderforinstagram.e0;

import java.io.Serializable;

public class TrayItem implements Serializable {
    @com.google.gson.annotations.SerializedName("user")
    private UserInfo user;

    public UserInfo getUser() {
        return user;
    }
}
