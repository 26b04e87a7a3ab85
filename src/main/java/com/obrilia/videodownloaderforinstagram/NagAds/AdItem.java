package com.obrilia.videodownloaderforinstagram.NagAds;

import android.graphics.Bitmap;

import java.io.Serializable;

/**
 * App ad record, stored in the full-image table. The image lives only in bitmap and is converted
 * to bytes on insert.
 */
public class AdItem implements Serializable {
    String appName;
    String packageName;
    String cPackageName;
    String extraText;
    String adTypeUrl;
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

    public String getCPackageName() {
        return cPackageName;
    }

    public String getExtraText() {
        return extraText;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public AdItem(String appName, String packageName, String cPackageName, Bitmap bitmap, String adTypeUrl){
        this.appName=appName;
        this.packageName=packageName;
        this.cPackageName=cPackageName;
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

    public void setCPackageName(String cPackageName) {
        this.cPackageName = cPackageName;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public AdItem() {

    }

    /**
     * extraText is the fourth argument here, unlike in AppAdTwo and AppAdThree. The three other
     * extras are not stored and bitmap stays null.
     */
    public AdItem(String appName, String packageName, String cPackageName, String extraText, String firstExtra, String secondExtra, String thirdExtra, String adTypeUrl){
        this.appName=appName;
        this.packageName=packageName;
        this.cPackageName=cPackageName;
        this.extraText=extraText;
        this.adTypeUrl=adTypeUrl;
    }
}
