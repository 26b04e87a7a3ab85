/*
 * Checks StartActivity's navigation and its referrer postback under Robolectric, with the network
 * reported as absent. Each home button and Back start IntersitialAds with an "activity" code and a
 * "string" of 1, and Back also finishes the screen. The postback test points RetrofitClient's
 * static baseUrl at a local MockWebServer and clears its cached retrofit field. It then checks
 * that a stored, unsent referrer is posted once and that the resulting "send" flag stops a second
 * launch from posting again.
 */
package com.obrilia.videodownloaderforinstagram;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.obrilia.videodownloaderforinstagram.NagAds.IntersitialAds;
import com.obrilia.videodownloaderforinstagram.refer.RetrofitClient;

import java.lang.reflect.Field;
import java.net.InetAddress;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void offline() {
        // No network: checkAndFetchAds fetches nothing, so no ad-config server is called.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    @Test
    public void buttonsAndBackOpenTheAdScreenWithTheirCodes() {
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        // The two arrays are parallel: button i must open the ad screen with codes[i], so
        // savedfiles, for example, must send 8.
        int[] buttons = {R.id.pastelink, R.id.savedfiles, R.id.howtouse, R.id.openinsta};
        String[] codes = {"9", "8", "2", "1"};
        for (int i = 0; i < buttons.length; i++) {
            activity.findViewById(buttons[i]).performClick();
            assertAdScreen(shadowOf(activity).getNextStartedActivity(), codes[i]);
        }
        activity.onBackPressed();
        assertAdScreen(shadowOf(activity).getNextStartedActivity(), "25");
        assertTrue(activity.isFinishing());
    }

    private static void assertAdScreen(Intent intent, String code) {
        assertEquals(IntersitialAds.class.getName(), intent.getComponent().getClassName());
        assertEquals(code, intent.getStringExtra("activity"));
        assertEquals("1", intent.getStringExtra("string"));
    }

    @Test
    public void storedReferrerIsPostedOnceAndNotAgainWhenSent() throws Exception {
        MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse().setBody("\"ok\""));
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        setStatic("baseUrl", server.url("/").toString());
        // Also reset in finally, so later tests never reuse a retrofit value set while this server
        // was the target.
        setStatic("retrofit", null);
        SharedPreferences reff = app.getSharedPreferences("REFF", Context.MODE_PRIVATE);
        reff.edit().putString("referrer", "utm_source=abc").putBoolean("send", false).commit();
        try {
            Robolectric.buildActivity(StartActivity.class).setup();
            // The stored referrer becomes the URL-encoded id value, so "utm_source=abc" is sent
            // with '=' written as %3D.
            assertEquals("/postback.php?id=utm_source%3Dabc", server.takeRequest(10, TimeUnit.SECONDS).getPath());
            // The response is handled asynchronously. This polls for up to 100 × 50 ms = 5 s,
            // idling the main looper so a callback posted there can set send.
            for (int i = 0; i < 100 && !reff.getBoolean("send", false); i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertTrue(reff.getBoolean("send", false));

            // With send now true, a second launch must not post. The 200 ms of real time gives a
            // stray request room to reach the server before the count is read.
            Robolectric.buildActivity(StartActivity.class).setup();
            Thread.sleep(200);
            assertEquals(1, server.getRequestCount());
        } finally {
            setStatic("retrofit", null);
            server.shutdown();
        }
    }

    private static void setStatic(String name, Object value) throws Exception {
        Field field = RetrofitClient.class.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }
}
