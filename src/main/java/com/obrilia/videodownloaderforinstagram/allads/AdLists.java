/*
 * Two static ad-item lists shared across the app; Onbackadds reads listB in mode "1" and listA
 * otherwise.
 */
package com.obrilia.videodownloaderforinstagram.allads;

import com.obrilia.videodownloaderforinstagram.saiadds.AdItem;

import java.util.ArrayList;

public class AdLists {

    public static ArrayList<AdItem> listA = new ArrayList<>();
    public static ArrayList<AdItem> listB = new ArrayList<>();
}
