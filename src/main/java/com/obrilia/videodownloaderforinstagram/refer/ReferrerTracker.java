package com.obrilia.videodownloaderforinstagram.refer;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import j.d_2;
import j.l;

public class ReferrerTracker {

    public void sendPostback(String id, Context c){
        j.b_2<String> call = RetrofitClient.getRetrofit().a(PostbackApi.class).postback(id);
        SharedPreferences prefs = c.getSharedPreferences("REFF", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // The flag is set to true before the request runs, so a failed request still leaves it
        // marked as sent.
        editor.putBoolean("send", true);
        editor.commit();
        editor.apply();
        call.a(new d_2<String>() {
            @Override
            public void a(j.b_2<String> call, l<String> response) {

            }

            @Override
            public void a(j.b_2<String> call, Throwable t) {
                // Failures are only logged; nothing here retries or resets the flag.
                Log.i("test failure", "faulies" + t);
            }
        });
    }

}
