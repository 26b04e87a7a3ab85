/*
 * Exercises the install-referrer path against a MockWebServer. AdsInstallReceiver stores the
 * referrer in REFF with send false, then ReferrerTracker.sendPostback posts an id to postback.php
 * through RetrofitClient, and the response decides send. RetrofitClient's static baseUrl, retrofit
 * and httpClient are reached by reflection. The helper resets retrofit on each call so the current
 * server's address is used. A 200 response must mark send true, while a 500 or a refused
 * connection must leave it false.
 */
package com.obrilia.videodownloaderforinstagram.refer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import java.lang.reflect.Field;

import okhttp3.OkHttpClient;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ReferrerPostbackTest {

    private final MockWebServer server = new MockWebServer();
    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * Writes the static field only when set is true and always returns its current value.
     * httpClient is only ever read.
     */
    private static Object field(String name, Object value, boolean set) throws Exception {
        Field f = RetrofitClient.class.getDeclaredField(name);
        f.setAccessible(true);
        if (set) f.set(null, value);
        return f.get(null);
    }

    /** Stores a referrer through the receiver, posts it, waits for the callback; returns "send". */
    private boolean receiveAndPost(String url) throws Exception {
        field("baseUrl", url, true);
        field("retrofit", null, true);
        new AdsInstallReceiver().onReceive(context, new Intent("com.android.vending.INSTALL_REFERRER")
                .putExtra("referrer", "utm_source=abc"));
        SharedPreferences prefs = context.getSharedPreferences("REFF", Context.MODE_PRIVATE);
        assertEquals("utm_source=abc", prefs.getString("referrer", null));
        // The default of true makes this check fail unless the receiver actually wrote false.
        assertFalse(prefs.getBoolean("send", true));

        new ReferrerTracker().sendPostback("abc", context);
        OkHttpClient client = (OkHttpClient) field("httpClient", null, false);
        // Waits while OkHttp's dispatcher has calls running, idling the main looper each turn, for
        // at most 500 × 10 ms = 5 s. The extra idle after the loop runs a callback posted as the
        // call ended.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (client.dispatcher().runningCallsCount() == 0) break;
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        return prefs.getBoolean("send", false);
    }

    @Test
    public void postbackCarriesIdAndMarksSent() throws Exception {
        server.enqueue(new MockResponse().setBody("\"ok\""));
        server.start();
        assertTrue(receiveAndPost(server.url("/").toString()));
        // The id is the value handed to sendPostback, abc, not the stored referrer string.
        assertEquals("/postback.php?id=abc", server.takeRequest().getPath());
    }

    @Test
    public void failedPostbackLeavesSendFalse() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(500).setBody("\"no\""));
        server.start();
        assertFalse(receiveAndPost(server.url("/").toString()));
        // The URL is kept before shutdown so the second attempt targets a port that no longer
        // listens.
        String url = server.url("/").toString();
        server.shutdown();
        assertFalse(receiveAndPost(url)); // connection refused
    }
}
