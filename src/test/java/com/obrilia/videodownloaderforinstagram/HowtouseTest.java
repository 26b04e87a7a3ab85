/*
 * Robolectric tests of the Howtouse screen, each building a fresh instance through open(). They
 * check the action bar title and which of the two banner areas is visible. They also check the
 * VIEW intent fired by the fallback image, and that both the up item and back start StartActivity
 * and finish the screen.
 */
package com.obrilia.videodownloaderforinstagram;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

/** How to use: its title, the fallback image banner that opens the vendor link, back and up. */
@RunWith(RobolectricTestRunner.class)
public class HowtouseTest {

  private static Howtouse open() {
    Howtouse activity = Robolectric.buildActivity(Howtouse.class).setup().get();
    // Runs work posted to the main looper during setup, such as the banner ad's result callback,
    // before any visibility is asserted.
    shadowOf(Looper.getMainLooper()).idle();
    return activity;
  }

  @Test
  public void failedBannerAdShowsTheFallbackBannerWhichOpensTheVendorLink() {
    Howtouse activity = open();
    assertEquals("How to use", activity.getSupportActionBar().getTitle());
    assertEquals(View.GONE, activity.findViewById(R.id.ad_view_container).getVisibility());
    assertEquals(View.VISIBLE, activity.findViewById(R.id.bannerlayout).getVisibility());

    activity.findViewById(R.id.bannerImg).performClick();
    // The shadow removes and returns the most recent recorded start, or null if none was recorded.
    Intent tab = shadowOf(activity).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, tab.getAction());
    assertEquals("https://vendor.example/clickcounter.php", tab.getDataString());
  }

  @Test
  public void upAndBackReturnToStartActivity() {
    Howtouse up = open();
    // A RoboMenuItem with android.R.id.home is what the action bar delivers when its up arrow is
    // tapped.
    up.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
    assertEquals(StartActivity.class.getName(),
        shadowOf(up).getNextStartedActivity().getComponent().getClassName());
    assertTrue(up.isFinishing());

    // A second instance is built for the back case because the first one is already finishing.
    Howtouse back = open();
    back.onBackPressed();
    assertEquals(StartActivity.class.getName(),
        shadowOf(back).getNextStartedActivity().getComponent().getClassName());
    assertTrue(back.isFinishing());
  }
}
