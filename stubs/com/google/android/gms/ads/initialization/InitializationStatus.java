package com.google.android.gms.ads.initialization;

/**
 * Stand-in for Google Mobile Ads' InitializationStatus: no ad adapters exist here, so it carries
 * nothing. The app only receives it in its initialization callback.
 */
public interface InitializationStatus {
}
