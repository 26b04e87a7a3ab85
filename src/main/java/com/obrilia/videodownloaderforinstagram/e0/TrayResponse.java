/*
 * Gson model whose tray array becomes a list of TrayItem; the getter returns null when the JSON
 * has no tray key.
 */
package com.obrilia.videodownloaderforinstagram.e0;

import java.io.Serializable;
import java.util.ArrayList;

public class TrayResponse implements Serializable {
    @com.google.gson.annotations.SerializedName("tray")
    private ArrayList<TrayItem> tray;
    public ArrayList<TrayItem> getTray() {
        return tray;
    }
}
