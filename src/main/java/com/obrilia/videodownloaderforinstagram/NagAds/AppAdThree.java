/*
 * A serializable record for one banner ad. AdsRepository.getBannerAds fills it through the
 * setters, and insertBannerAd reads it through the getters. Besides the fields it shares with
 * AdItem and AppAdTwo, it has cover, thumbnail and icon Bitmaps with getters only. No code shown
 * assigns those three, so they read as null. imageUrl is set only by the eight-argument
 * constructor.
 */
package com.obrilia.videodownloaderforinstagram.NagAds;

import android.graphics.Bitmap;

import java.io.Serializable;

public class AppAdThree implements Serializable {
    String appName;
    String packageName;
    String appUrl;
    String imageUrl;
    String adTypeUrl;
    Bitmap cover;
    Bitmap thumbnail;
    /**
     * The only Bitmap that AdsRepository stores and restores, as the banner_url BLOB.
     */
    Bitmap bitmap;
    Bitmap icon;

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

    public Bitmap getCover() {
        return cover;
    }

    public Bitmap getThumbnail() {
        return thumbnail;
    }

    public Bitmap getIcon() {
        return icon;
    }

    /**
     * Keeps only the names, imageUrl and adTypeUrl. firstExtra, secondExtra and thirdExtra are
     * dropped and bitmap stays null. Here imageUrl is the sixth argument; the sibling classes put
     * it elsewhere.
     */
    public AppAdThree(String appName, String packageName, String appUrl, String firstExtra, String secondExtra, String imageUrl, String thirdExtra, String adTypeUrl){
        this.appName=appName;
        this.packageName=packageName;
        this.appUrl=appUrl;
        this.imageUrl=imageUrl;
        this.adTypeUrl=adTypeUrl;
    }

    /**
     * Every field starts null until getBannerAds fills it column by column.
     */
    public AppAdThree() {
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
     * Sets every field but imageUrl and the cover, thumbnail and icon Bitmaps.
     */
    public AppAdThree(String appName, String packageName, String appUrl, Bitmap bitmap, String adTypeUrl){
        this.appName=appName;
        this.packageName=packageName;
        this.appUrl=appUrl;
        this.bitmap=bitmap;
        this.adTypeUrl=adTypeUrl;
    }

}
