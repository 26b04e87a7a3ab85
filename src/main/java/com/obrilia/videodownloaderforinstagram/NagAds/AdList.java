/*
 * Static lists that last as long as the process and are seen by every caller. There is one plain
 * list and one "loaded" list for each of the three ad kinds. Nothing here fills or empties them.
 */
package com.obrilia.videodownloaderforinstagram.NagAds;

import java.util.ArrayList;

public class AdList {

    public static ArrayList<AdItem> appAds = new ArrayList<>();
    public static ArrayList<AppAdTwo> nativeAds = new ArrayList<>();
    public static ArrayList<AppAdThree> bannerAds = new ArrayList<>();
    public static ArrayList<AdItem> loadedAppAds = new ArrayList<>();
    public static ArrayList<AppAdTwo> loadedNativeAds = new ArrayList<>();
    public static ArrayList<AppAdThree> loadedBannerAds = new ArrayList<>();

}
