package com.obrilia.videodownloaderforinstagram.e0;

import java.io.Serializable;

/**
 * Serializable user record, reached through TrayItem.getUser.
 */
public class UserInfo implements Serializable {
    public String getUsername() {
        throw null;
    }
}
