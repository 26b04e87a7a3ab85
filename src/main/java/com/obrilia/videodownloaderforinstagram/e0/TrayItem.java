package com.obrilia.videodownloaderforinstagram.e0;

import java.io.Serializable;

public class TrayItem implements Serializable {
    /**
     * Tied to the "user" key; getUser returns null when the field was never set.
     */
    @c.d.e.v.c_2("user")
    private UserInfo user;

    public UserInfo getUser() {
        return user;
    }
}
