/*
 * Sends a referrer postback through the shared Retrofit client and, when the server answers with a
 * success status, sets the send flag in the REFF preferences that AdsInstallReceiver cleared. The
 * call is queued with enqueue, so sendPostback returns before any answer arrives and before the
 * flag changes.
 */
package com.obrilia.videodownloaderforinstagram.refer;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import retrofit2.Callback;
import retrofit2.Response;

public class ReferrerTracker {

    public void sendPostback(String id, Context c){
        retrofit2.Call<String> call = RetrofitClient.getRetrofit().create(PostbackApi.class).postback(id);
        SharedPreferences prefs = c.getSharedPreferences("REFF", Context.MODE_PRIVATE);
        // The editor is created here and captured by the callback, which writes to it only on a
        // successful response.
        SharedPreferences.Editor editor = prefs.edit();
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(retrofit2.Call<String> call, Response<String> response) {
                // Only a successful answer marks the referrer as sent.
                if (response.isSuccessful()) {
                    editor.putBoolean("send", true);
                    editor.commit();
                    editor.apply();
                }
            }

            @Override
            public void onFailure(retrofit2.Call<String> call, Throwable t) {
                // Failures are only logged; nothing here retries, and the flag stays false.
                Log.i("test failure", "faulies" + t);
            }
        });
    }

}
