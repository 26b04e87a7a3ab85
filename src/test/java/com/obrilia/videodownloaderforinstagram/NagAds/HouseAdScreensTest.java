/*
 * Exercises the full-screen house-ad activities against static ad lists that setUp empties before
 * every test. Stored ads come from AdList.loadedAppAds and are picked by a string index in the
 * "contacts" preferences under "name". Clicking or closing advances that index, and it wraps once
 * it passes the end. Fetched ads come from AdList.appAds, or from AdLists.listB for Onbackadds. A
 * click starts a follow-up screen and, after delays, opens the ad's link with SUFFIX appended, so
 * link() advances the clock and pops the latest start. The "activity" and "string" extras steer
 * where a screen routes.
 */
package com.obrilia.videodownloaderforinstagram.NagAds;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.ImageView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.obrilia.videodownloaderforinstagram.Howtouse;
import com.obrilia.videodownloaderforinstagram.Pastelink;
import com.obrilia.videodownloaderforinstagram.R;
import com.obrilia.videodownloaderforinstagram.SavedFiles;
import com.obrilia.videodownloaderforinstagram.StartActivity;
import com.obrilia.videodownloaderforinstagram.allads.AdLists;
import com.obrilia.videodownloaderforinstagram.allads.Onbackadds;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The full-screen house-ad screens show, open, advance and route. */
@RunWith(RobolectricTestRunner.class)
public class HouseAdScreensTest {
    /**
     * Appended after "?r=" to every house-ad link, as each expected URL shows.
     */
    private static final String SUFFIX = "com_obrilia_videodownloaderforinstagram";

    @Before
    public void setUp() {
        // These lists are static and outlive a test in the same JVM, so each test starts with them
        // empty.
        AdList.appAds = new ArrayList<>();
        AdList.nativeAds = new ArrayList<>();
        AdList.bannerAds = new ArrayList<>();
        AdList.loadedAppAds = new ArrayList<>();
        AdLists.listA = new ArrayList<>();
        AdLists.listB = new ArrayList<>();
    }

    /**
     * Builds an ad that already holds its bitmap, as loaded ones do; pkg is reused in the name and
     * the link.
     */
    private static AdItem stored(String pkg) {
        return new AdItem("App " + pkg, pkg, "https://store.test/" + pkg + "?r=",
                Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888), "app");
    }

    /**
     * Passing null stores null extras, so getStringExtra returns null for both keys.
     */
    private static Activity start(Class<? extends Activity> screen, String activity, String string) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra("activity", activity).putExtra("string", string);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * The index is kept as a string, so tests write and compare "1", "2" and so on.
     */
    private static void setIndex(String index) {
        RuntimeEnvironment.getApplication().getSharedPreferences("contacts", 0).edit().putString("name", index).apply();
    }

    private static String index() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("contacts", 0).getString("name", null);
    }

    /** Lets the delayed posts (relaunch at 100 ms, link at 150 ms) run; returns the latest start, the link. */
    private static Intent link(Activity a) {
        // idleFor moves the paused main looper's clock 200 ms ahead, past both delays; the shadow
        // then pops starts newest first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void storedAdIsShownClickedAdvancedAndRouted() throws Exception {
        // Three ads with index "1" make the shown ad neither the first nor the last, so it can be
        // told apart in the logged event.
        AdList.loadedAppAds.add(stored("com.example.zero"));
        AdList.loadedAppAds.add(stored("com.example.shown"));
        AdList.loadedAppAds.add(stored("com.example.two"));
        setIndex("1");
        Activity screen = start(IntersitialAds.class, "8", "1");
        ImageView image = screen.findViewById(R.id.addshow);
        // The image is set asynchronously, so await keeps running the looper until a drawable
        // appears.
        HouseAdsConfigTest.await(() -> image.getDrawable() != null);
        // The event value is the shown ad's package with dots as underscores plus "_FV", here for
        // com.example.shown.
        assertTrue(FirebaseAnalytics.getInstance(screen).getLoggedEvents().stream()
                .anyMatch(e -> "com_example_shown_FV".equals(e.second.getString("APP_INTERSITIAL"))));

        screen.findViewById(R.id.clickone).performClick();
        assertEquals("2", index()); // one step: the next ad is the one after the shown one
        // Popped before link() runs, so at this point the latest start is the route to SavedFiles.
        assertEquals(SavedFiles.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        Intent link = link(screen);
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://store.test/com.example.shown?r=" + SUFFIX, link.getDataString());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void indexWrapsAroundToTheFirstAd() {
        AdList.loadedAppAds.add(stored("com.example.zero"));
        AdList.loadedAppAds.add(stored("com.example.one"));
        // Index 5 is past the two ads, so the screen wraps to ad 0 and then stores "1" as the next
        // index.
        setIndex("5");
        Activity screen = start(IntersitialBackAds.class, "8", "1");
        screen.findViewById(R.id.clickone).performClick();
        assertEquals("https://store.test/com.example.zero?r=" + SUFFIX, link(screen).getDataString());
        // link() already popped the newest start, so this pop yields the earlier one: a relaunch
        // of the same screen.
        Intent relaunch = shadowOf(screen).getNextStartedActivity();
        assertEquals(IntersitialBackAds.class.getName(), relaunch.getComponent().getClassName());
        assertEquals("1", index());

        // Reusing the recorded intent keeps its extras; index "1" now shows ad one and then
        // advances to "2".
        screen = Robolectric.buildActivity(IntersitialBackAds.class, relaunch).setup().get();
        screen.findViewById(R.id.clickone).performClick();
        assertEquals("https://store.test/com.example.one?r=" + SUFFIX, link(screen).getDataString());
        assertEquals("2", index());

        // At index "2" with two ads, creating the screen alone wraps the stored index to "0",
        // before any click.
        screen = Robolectric.buildActivity(IntersitialBackAds.class, relaunch).setup().get();
        assertEquals("0", index());
        screen.findViewById(R.id.closeapp).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void fetchedAdsOpenTheirLinks() {
        // With AdList.loadedAppAds empty, BaseActivity2 shows the fetched ad; the native and
        // banner lists get one entry each.
        AdList.appAds.add(new AdItem("A", "com.example.f", "https://store.test/f?r=", "", "", "", "", "app"));
        AdList.nativeAds.add(new AppAdTwo());
        AdList.bannerAds.add(new AppAdThree());
        Activity screen = start(BaseActivity2.class, null, null);
        // For this screen the click finishes it and routes to StartActivity at once, and the link
        // opens only after the delay.
        screen.findViewById(R.id.clickone).performClick();
        assertTrue(screen.isFinishing());
        assertEquals(StartActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertEquals("https://store.test/f?r=" + SUFFIX, link(screen).getDataString());

        // Onbackadds reads the saiadds AdItem from AdLists.listB, and its link is opened as given,
        // without SUFFIX.
        AdLists.listB.add(new com.obrilia.videodownloaderforinstagram.saiadds.AdItem("app", "pkg", "https://store.test/sai", null));
        screen = start(Onbackadds.class, "9", "1");
        screen.findViewById(R.id.clickone).performClick();
        assertEquals("https://store.test/sai", link(screen).getDataString());
        // Onbackadds relaunches itself after the link; closeapp then routes to Pastelink for
        // activity extra "9".
        assertEquals(Onbackadds.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        screen.findViewById(R.id.closeapp).performClick();
        assertEquals(Pastelink.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void closingTheStoredAdMovesOnToTheNextAndFinishes() {
        AdList.loadedAppAds.add(stored("com.example.zero"));
        AdList.loadedAppAds.add(stored("com.example.one"));
        // Closing without a click still moves the stored index on by one, from "0" to "1".
        setIndex("0");
        Activity screen = start(BaseActivity2.class, null, null);
        screen.findViewById(R.id.closeapp).performClick();
        assertEquals("1", index());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void emptyListsShowNoAdAndStillRoute() {
        // With every list empty no drawable is set, and activity extra "2" routes closing to
        // Howtouse.
        Activity screen = start(IntersitialAds.class, "2", "0");
        assertNull(((ImageView) screen.findViewById(R.id.addshow)).getDrawable());
        screen.findViewById(R.id.closeapp).performClick();
        assertEquals(Howtouse.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        // Back on Onbackadds with activity extra "4" routes to SavedFiles and tags the intent with
        // the "switchhhh" extra.
        screen = start(Onbackadds.class, "4", "0");
        screen.onBackPressed();
        Intent saved = shadowOf(screen).getNextStartedActivity();
        assertEquals(SavedFiles.class.getName(), saved.getComponent().getClassName());
        assertEquals("switchhhh", saved.getStringExtra("switchhhh"));

        screen = start(BaseActivity2.class, null, null);
        screen.findViewById(R.id.clickone).performClick(); // no ad shown: nothing to open
        assertNull(shadowOf(screen).getNextStartedActivity());
        screen.findViewById(R.id.closeapp).performClick();
        assertEquals(StartActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());

        // With no ad shown, IntersitialBackAds opens no link even after the delays have run.
        screen = start(IntersitialBackAds.class, "8", "0");
        screen.findViewById(R.id.clickone).performClick();
        assertNull(link(screen));
    }
}
