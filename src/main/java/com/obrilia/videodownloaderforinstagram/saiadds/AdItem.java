package com.obrilia.videodownloaderforinstagram.saiadds;

import android.graphics.Bitmap;

import java.io.Serializable;

/**
 * Sai ad record: the image's address, the app, package and click URLs, and the downloaded image.
 */
public class AdItem implements Serializable {
    /**
     * Not set by the constructor, so it stays null until assigned directly.
     */
    public String imageUrl;
    String appUrl;
    String packageUrl;
    String clickUrl;
    Bitmap image;

    public AdItem(String appUrl, String packageUrl, String clickUrl, Bitmap image) {
        this.appUrl = appUrl;
        this.packageUrl = packageUrl;
        this.clickUrl = clickUrl;
        this.image = image;
    }

    public String getAppUrl() {
        return appUrl;
    }

    public String getPackageUrl() {
        return packageUrl;
    }

    public String getClickUrl() {
        return clickUrl;
    }

    public Bitmap getImage() {
        return image;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    // The item holds one image address; listA's screen loads it under this name.
    public String getAltImageUrl() {
        return imageUrl;
    }

    /**
     * Returns the same value as getClickUrl.
     */
    public String getLinkUrl() {
        return clickUrl;
    }
}
