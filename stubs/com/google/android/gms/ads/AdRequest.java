package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads' AdRequest: no ad server exists here, so a request carries
 * nothing; the stand-in views answer it with no fill unless {@link MobileAds#fillForTests} is set.
 */
public class AdRequest {
    /** The error code passed to onAdFailedToLoad when the server has no ad to give. */
    public static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    public static class Builder {
        /** Test devices only tell a real ad server to serve test ads; there is none here. */
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
