package com.obrilia.videodownloaderforinstagram.NagAds;

import android.graphics.Bitmap;

import java.io.Serializable;

/**
 * Banner ad record. The banner table's image is loaded into bitmap. Nothing in this class assigns
 * cover, thumbnail or icon, so their getters return null.
 */
public class AppAdThree implements Serializable {
    String appName;
    String packageName;
    String cPackageName;
    String extraText;
    String adTypeUrl;
    Bitmap cover;
    Bitmap thumbnail;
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

    public String getCPackageName() {
        return cPackageName;
    }

    public String getExtraText() {
        return extraText;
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
     * Keeps only the names, extraText and adTypeUrl. firstExtra, secondExtra and thirdExtra are
     * dropped and bitmap stays null. Here extraText is the sixth argument; the sibling classes put
     * it elsewhere.
     */
    public AppAdThree(String appName, String packageName, String cPackageName, String firstExtra, String secondExtra, String extraText, String thirdExtra, String adTypeUrl){
        this.appName=appName;
        this.packageName=packageName;
        this.cPackageName=cPackageName;
        this.extraText=extraText;
        this.adTypeUrl=adTypeUrl;
    }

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

    public void setCPackageName(String cPackageName) {
        this.cPackageName = cPackageName;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public AppAdThree(String appName, String packageName, String cPackageName, Bitmap bitmap, String adTypeUrl){
        this.appName=appName;
        this.packageName=packageName;
        this.cPackageName=cPackageName;
        this.bitmap=bitmap;
        this.adTypeUrl=adTypeUrl;
    }

}
