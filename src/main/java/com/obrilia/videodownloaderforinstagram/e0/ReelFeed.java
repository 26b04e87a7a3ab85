/*
 * Gson model holding the items array of a reel feed as untyped objects, so each element keeps
 * whatever shape Gson gives it.
 */
package com.obrilia.videodownloaderforinstagram.e0;

import java.io.Serializable;
import java.util.ArrayList;

public class ReelFeed implements Serializable {

    @com.google.gson.annotations.SerializedName("items")
    private ArrayList<Object> items;

    public ArrayList<Object> getItems() {
        return items;
    }
}
