/*
 * Starts DownloadService with two AdItem objects whose image URLs point at a MockWebServer set up
 * by HouseAdsConfigTest.serve. It then waits for SaiAdsLoader's AdsTable to hold two rows. The
 * first row by app_url must carry the first item's app, package and click URLs and a non-empty
 * image value. The intent captured from startService is handed to buildIntentService and run
 * there, so the service receives the same extras.
 */
package com.obrilia.videodownloaderforinstagram.saiadds;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.database.Cursor;

import com.obrilia.videodownloaderforinstagram.NagAds.HouseAdsConfigTest;

import java.util.ArrayList;

import okhttp3.mockwebserver.MockWebServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The sai ads service downloads each image and saves the ad into AdsTable. */
@RunWith(RobolectricTestRunner.class)
public class SaiAdsDownloadTest {

    @Test
    public void eachImageIsDownloadedAndSaved() throws Exception {
        MockWebServer server = new MockWebServer();
        server.start();
        HouseAdsConfigTest.serve(server);
        Application app = RuntimeEnvironment.getApplication();
        ArrayList<AdItem> items = new ArrayList<>();
        for (String name : new String[] {"one", "two"}) {
            AdItem item = new AdItem("https://apps.test/" + name, "com.example." + name, "https://click.test/" + name, null);
            // Set after construction so the image URL carries this run's server port.
            item.imageUrl = server.url("/img/" + name + ".png").toString();
            items.add(item);
        }
        app.startService(new Intent(app, DownloadService.class).putExtra("image_urls", items));
        Intent started = shadowOf(app).getNextStartedService();
        Robolectric.buildIntentService(DownloadService.class, started).create().startCommand(0, 1);

        // length(image_url) > 0 shows an image value was stored without reading it back, and
        // ordering by app_url puts ".../one" first.
        String sql = "SELECT app_url, package_url, click_url, length(image_url) FROM AdsTable ORDER BY app_url";
        // Polls until both rows exist, because saving may finish after startCommand returns. Each
        // check opens and closes its own cursor.
        HouseAdsConfigTest.await(() -> {
            try (Cursor c = new SaiAdsLoader(app).getReadableDatabase().rawQuery(sql, null)) {
                return c.getCount() == 2;
            }
        });
        try (Cursor c = new SaiAdsLoader(app).getReadableDatabase().rawQuery(sql, null)) {
            c.moveToFirst();
            assertEquals("https://apps.test/one", c.getString(0));
            assertEquals("com.example.one", c.getString(1));
            assertEquals("https://click.test/one", c.getString(2));
            assertTrue(c.getInt(3) > 0);
        }
        server.shutdown();
    }
}
