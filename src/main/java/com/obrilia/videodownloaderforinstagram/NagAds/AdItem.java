/*
 * A serializable record for one app ad: app name, package name, app URL, an image URL or a decoded
 * Bitmap, and an ad type URL. AdsRepository.getAppAds builds one with the no-argument constructor
 * and the setters, one column at a time. insertAppAd reads it back through the getters. imageUrl
 * has no setter, so only the eight-argument constructor sets it.
 */
package com.obrilia.videodownloaderforinstagram.NagAds;

import android.graphics.Bitmap;

import java.io.Serializable;

public class AdItem implements Serializable {
    String appName;
    String packageName;
    String appUrl;
    String imageUrl;
    String adTypeUrl;
    /**
     * The image that AdsRepository stores as the appimagefull BLOB and decodes again on reading.
     */
    Bitmap bitmap;

    public String getAdTypeUrl() {
        return adTypeUrl;
    }

    public String getAppName() {
        return appName;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getAppUrl() {
        return appUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    /**
     * Sets every field but imageUrl, which stays null.
     */
    public AdItem(String appName, String packageName, String appUrl, Bitmap bitmap, String adTypeUrl){
        this.appName=appName;
        this.packageName=packageName;
        this.appUrl=appUrl;
        this.bitmap=bitmap;
        this.adTypeUrl=adTypeUrl;
    }

    public void setAdTypeUrl(String adTypeUrl) {
        this.adTypeUrl = adTypeUrl;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setAppUrl(String appUrl) {
        this.appUrl = appUrl;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /**
     * Every field starts null until a setter fills it.
     */
    public AdItem() {

    }

    /**
     * imageUrl is the fourth argument here, unlike in AppAdTwo and AppAdThree. The three other
     * extras are not stored and bitmap stays null.
     */
    public AdItem(String appName, String packageName, String appUrl, String imageUrl, String firstExtra, String secondExtra, String thirdExtra, String adTypeUrl){
        this.appName=appName;
        this.packageName=packageName;
        this.appUrl=appUrl;
        this.imageUrl=imageUrl;
        this.adTypeUrl=adTypeUrl;
    }
}
