/*
 * A serializable record for one native ad, with the same fields as AdItem.
 * AdsRepository.getNativeAds builds it with the no-argument constructor and the setters.
 * insertNativeAd reads it back through the getters. imageUrl has no setter and is set only by the
 * eight-argument constructor.
 */
package com.obrilia.videodownloaderforinstagram.NagAds;

import android.graphics.Bitmap;

import java.io.Serializable;

public class AppAdTwo implements Serializable {
    String appName;
    String packageName;
    String appUrl;
    String imageUrl;
    String adTypeUrl;
    /**
     * Stored and restored by AdsRepository as the appimagenative BLOB.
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
    public AppAdTwo(String appName, String packageName, String appUrl, Bitmap bitmap, String adTypeUrl){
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
    public AppAdTwo() {
    }

    /**
     * imageUrl is the fifth argument here. firstExtra, secondExtra and thirdExtra are ignored and
     * bitmap stays null.
     */
    public AppAdTwo(String appName, String packageName, String appUrl, String firstExtra, String imageUrl, String secondExtra, String thirdExtra, String adTypeUrl){
        this.appName=appName;
        this.packageName=packageName;
        this.appUrl=appUrl;
        this.imageUrl=imageUrl;
        this.adTypeUrl=adTypeUrl;
    }
}
