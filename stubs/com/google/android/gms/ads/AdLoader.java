/*
 * Unlike the real loader, loadAd makes no request: on the main looper it hands the content
 * listener a content ad with empty texts and no images when MobileAds.fillForTests is set, and
 * otherwise calls nothing.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeContentAd;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for Google Mobile Ads' AdLoader (native ads before SDK 20). No ad server exists here:
 * loadAd answers on the main looper with no ad, or, when {@link MobileAds#fillForTests} is set,
 * with a content ad that has empty texts and no images to the content ad listener.
 */
public class AdLoader {
    private final NativeContentAd.OnContentAdLoadedListener contentAdListener;

    private AdLoader(NativeContentAd.OnContentAdLoadedListener contentAdListener) {
        this.contentAdListener = contentAdListener;
    }

    public void loadAd(AdRequest adRequest) {
        final boolean fill = MobileAds.fillForTests;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (fill && contentAdListener != null) {
                    contentAdListener.onContentAdLoaded(new NativeContentAd() {
                        public CharSequence getHeadline() { return ""; }
                        public CharSequence getBody() { return ""; }
                        public CharSequence getCallToAction() { return ""; }
                        public CharSequence getAdvertiser() { return ""; }
                        public List<NativeAd.Image> getImages() { return Collections.emptyList(); }
                        public NativeAd.Image getLogo() { return null; }
                    });
                }
            }
        });
    }

    public static class Builder {
        private NativeAppInstallAd.OnAppInstallAdLoadedListener appInstallAdListener;
        private NativeContentAd.OnContentAdLoadedListener contentAdListener;

        public Builder(Context context, String adUnitId) {
        }

        public Builder forAppInstallAd(NativeAppInstallAd.OnAppInstallAdLoadedListener listener) {
            this.appInstallAdListener = listener;
            return this;
        }

        public Builder forContentAd(NativeContentAd.OnContentAdLoadedListener listener) {
            this.contentAdListener = listener;
            return this;
        }

        public Builder withNativeAdOptions(NativeAdOptions options) {
            return this;
        }

        public AdLoader build() {
            // Unlike the real builder, this one drops the app install listener and ignores the
            // native ad options, so it never delivers an app install ad.
            return new AdLoader(contentAdListener);
        }
    }
}
