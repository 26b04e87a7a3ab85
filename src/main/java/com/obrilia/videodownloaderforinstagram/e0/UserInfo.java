/*
 * Gson model exposing the username field of a user object; it stays null when the key is absent.
 */
package com.obrilia.videodownloaderforinstagram.e0;

import java.io.Serializable;

public class UserInfo implements Serializable {
    @com.google.gson.annotations.SerializedName("username")
    private String username;

    public String getUsername() {
        return username;
    }
}
