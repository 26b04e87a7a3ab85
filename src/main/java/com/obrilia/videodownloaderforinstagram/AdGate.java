package com.obrilia.videodownloaderforinstagram;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells whether ads may be fetched and shown: only while a network is connected.
 */
public class AdGate {

  Context context;

  public AdGate(Context context) {
    this.context = context;
  }

  /**
   * False when no network is active, or when the active one is not connected yet (for example,
   * still connecting).
   */
  public boolean isAllowed() {
    ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
    return networkInfo != null && networkInfo.isConnected();
  }
}
