/*
 * Tests the house banner that ImageViewerrr shows in place of a banner ad that does not fill.
 * Stored banners come from AdList.loadedBannerAds and are picked by a string index in the
 * "contacts1" preferences under "name1". A click advances that index, and it resets to "0" once it
 * passes the end. Fetched banners come from AdList.bannerAds. A click opens the banner's link with
 * SUFFIX after a delay, so the tests move the main looper 200 ms ahead and read starts newest
 * first.
 */
package com.obrilia.videodownloaderforinstagram.NagAds;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.ImageView;

import com.obrilia.videodownloaderforinstagram.R;
import com.obrilia.videodownloaderforinstagram.StartActivity;
import com.obrilia.videodownloaderforinstagram.adapter.ImageViewerrr;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** When the banner ad fails, the image viewer's house banner rotates and opens its link. */
@RunWith(RobolectricTestRunner.class)
public class HouseBannerTest {
    /**
     * Appended after "?r=" to every banner link.
     */
    private static final String SUFFIX = "com_obrilia_videodownloaderforinstagram";

    @Before
    public void setUp() {
        // Both banner lists are static and shared across tests, so each test starts with them
        // empty.
        AdList.bannerAds = new ArrayList<>();
        AdList.loadedBannerAds = new ArrayList<>();
    }

    private static AppAdThree stored(String pkg) {
        return new AppAdThree("App", pkg, "https://store.test/" + pkg + "?r=", Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888), "app");
    }

    /**
     * Opens the viewer on a single saved image: its path, a one-item list, count 1 and position 0.
     */
    private static Activity viewer() {
        ArrayList<String> paths = new ArrayList<>();
        paths.add("/sdcard/Pictures/a.jpg");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageViewerrr.class)
                .putExtra("saved", paths.get(0)).putStringArrayListExtra("allsaved", paths)
                .putExtra("count", 1).putExtra("posss", 0);
        Activity a = Robolectric.buildActivity(ImageViewerrr.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle(); // the banner ad stand-in reports "no fill"
        return a;
    }

    private static String index() {
        // Read back as a string, or null if it was never written.
        return RuntimeEnvironment.getApplication().getSharedPreferences("contacts1", 0).getString("name1", null);
    }

    @Test
    public void storedBannersRotateAndOpenTheirLink() throws Exception {
        AdList.loadedBannerAds.add(stored("com.example.zero"));
        AdList.loadedBannerAds.add(stored("com.example.one"));
        // Index "1" of two banners shows com.example.one, which the link below confirms.
        RuntimeEnvironment.getApplication().getSharedPreferences("contacts1", 0).edit().putString("name1", "1").apply();
        Activity a = viewer();
        ImageView banner = a.findViewById(R.id.banner);
        HouseAdsConfigTest.await(() -> banner.getDrawable() != null);
        a.findViewById(R.id.action).performClick();
        // The click moves the index from "1" to "2", already past the last banner.
        assertEquals("2", index());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Intent link = shadowOf(a).getNextStartedActivity(); // the latest start: the link, after the relaunch
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://store.test/com.example.one?r=" + SUFFIX, link.getDataString());
        // The second pop yields the earlier start, a relaunch of the viewer itself.
        assertEquals(ImageViewerrr.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        // Building the viewer again with index "2" and two banners resets the index to "0" during
        // setup.
        viewer(); // past the end: back to the first banner
        assertEquals("0", index());
    }

    @Test
    public void fetchedBannerClickOpensLinkAndGoesHome() {
        // With both lists empty no banner is drawn, so a click starts nothing even after the
        // delay.
        Activity empty = viewer(); // no banner shown: a tap opens nothing
        empty.findViewById(R.id.action).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertNull(shadowOf(empty).getNextStartedActivity());

        // With only the fetched list filled, the banner comes from AdList.bannerAds, and its image
        // fields are empty.
        AdList.bannerAds.add(new AppAdThree("App", "com.example.f", "https://store.test/f?r=", "", "", "", "", "app"));
        Activity a = viewer();
        a.findViewById(R.id.action).performClick();
        // For a fetched banner the click goes to StartActivity at once, and the link follows after
        // the delay.
        assertEquals(StartActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals("https://store.test/f?r=" + SUFFIX, shadowOf(a).getNextStartedActivity().getDataString());
        assertNull(shadowOf(a).getNextStartedActivity()); // the screen left is not relaunched
    }
}
