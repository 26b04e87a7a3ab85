/*
 * Broadcast receiver that stores an incoming referrer extra in the private REFF preferences and
 * resets the send flag to false, so a later successful postback in ReferrerTracker can set it to
 * true.
 */
package com.obrilia.videodownloaderforinstagram.refer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

public class AdsInstallReceiver extends BroadcastReceiver {
    SharedPreferences preferences;
    String referrer;

        @Override
        public void onReceive(Context context, Intent intent) {
            referrer = intent.getStringExtra("referrer");
            // Broadcasts without a referrer extra leave both stored values untouched.
            if (referrer != null) {
                preferences = context.getSharedPreferences("REFF", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = preferences.edit();
                editor.putString("referrer", referrer);
                editor.putBoolean("send", false);
                editor.commit();
                editor.apply();
            }
        }

}
