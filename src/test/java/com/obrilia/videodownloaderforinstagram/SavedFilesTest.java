/*
 * Drives SavedFiles under Robolectric against files placed in emulated external storage. Pictures
 * in the public Pictures folder fill the grid, videos in InstaSaverVideos fill the list, and a
 * deletion seen by the folder's observer removes a row. Files are created before open so they
 * exist when the screen is built. Filling the static AdList.loadedBannerAds checks that the screen
 * hides adView and shows the house layout. It also checks that tapping the banner opens the ad
 * link, relaunches the screen and stores the next index in the contacts1 preferences.
 */
package com.obrilia.videodownloaderforinstagram;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obrilia.videodownloaderforinstagram.NagAds.AdList;
import com.obrilia.videodownloaderforinstagram.NagAds.AppAdThree;
import com.obrilia.videodownloaderforinstagram.adapter.ImageViewerrr;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.time.Duration;

/** Saved files (picture grid, video list) and CameraFragment's house banner. */
@RunWith(RobolectricTestRunner.class)
public class SavedFilesTest {

  /**
   * The ad lists are static and outlive one activity, so they are emptied on both sides of each
   * test. An ad left over would change what the banner shows, or whether it shows, in the next
   * test.
   */
  @Before
  @After
  public void clearAds() {
    AdList.loadedBannerAds.clear();
    AdList.bannerAds.clear();
  }

  /**
   * Creates parent folders when missing. The test fails if the file already exists, because
   * createNewFile returns false then.
   */
  private static File file(File dir, String name) throws Exception {
    dir.mkdirs();
    File file = new File(dir, name);
    assertTrue(file.createNewFile());
    return file;
  }

  private static File pictures() {
    return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
  }

  /**
   * setup takes the activity through create, start and resume. Idling the main looper then runs
   * anything it posted, such as adapter loading, before the assertions read the views.
   */
  private static SavedFiles open() {
    SavedFiles activity = Robolectric.buildActivity(SavedFiles.class).setup().get();
    shadowOf(Looper.getMainLooper()).idle();
    return activity;
  }

  @Test
  public void twoPicturesShowTwoCellsAndATapOpensTheViewerAtThatOne() throws Exception {
    File first = file(pictures(), "Instagram Image-1.jpg");
    file(pictures(), "Instagram Image-2.jpg");
    SavedFiles activity = open();

    // The grid's view made again (detach, attach) lists the two pictures once.
    androidx.fragment.app.Fragment camera = activity.getSupportFragmentManager().findFragmentById(R.id.camera_container);
    // Detaching and attaching rebuilds the fragment's view. The counts below therefore catch a
    // grid that appends its files again on each view creation, which would show four entries
    // instead of two.
    activity.getSupportFragmentManager().beginTransaction().detach(camera).commitNow();
    activity.getSupportFragmentManager().beginTransaction().attach(camera).commitNow();
    shadowOf(Looper.getMainLooper()).idle();

    RecyclerView grid = activity.findViewById(R.id.camera_viewr);
    assertEquals(2, grid.getAdapter().getItemCount());
    // getChildCount checks the cells actually laid out, not only the adapter's count, so both
    // cells were bound.
    assertEquals(2, grid.getChildCount());
    // reverse name order: Image-2 is the first cell, Image-1 the second
    grid.getChildAt(1).performClick();
    Intent viewer = shadowOf(activity).getNextStartedActivity();
    assertEquals(ImageViewerrr.class.getName(), viewer.getComponent().getClassName());
    // The tapped cell is position 1 of 2, which by the reverse order holds Image-1. The viewer
    // must therefore get that path, posss 1 and count 2.
    assertEquals(first.getAbsolutePath(), viewer.getStringExtra("saved"));
    assertEquals(1, viewer.getIntExtra("posss", -1));
    assertEquals(2, viewer.getIntExtra("count", -1));
  }

  @Test
  public void emptyFoldersShowNoCellsAndNoRows() {
    SavedFiles activity = open();
    assertEquals(0, ((RecyclerView) activity.findViewById(R.id.camera_viewr)).getChildCount());
    assertEquals(0, ((RecyclerView) activity.findViewById(R.id.recyclerView)).getChildCount());
    activity.findViewById(R.id.action).performClick(); // no house banner shown: nothing opens
    // Advances 200 ms of looper time so a delayed start, like the 100 and 150 ms ones in the
    // banner test, would already have fired.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    assertNull(shadowOf(activity).getNextStartedActivity());
  }

  @Test
  public void aDeletedVideosRowLeavesTheList() throws Exception {
    File videos = new File(Environment.getExternalStorageDirectory() + "/InstaSaverVideos");
    file(videos, "Instagram Video-1.mp4");
    File gone = file(videos, "Instagram Video-2.mp4");
    SavedFiles activity = open();
    RecyclerView list = activity.findViewById(R.id.recyclerView);
    assertEquals(2, list.getChildCount());

    // The folder's FileObserver reports the deletion from its own thread, as on a device.
    assertTrue(gone.delete());
    // The deletion event arrives off the main thread. The loop therefore sleeps real time and
    // idles the looper to deliver whatever the observer posted, for at most 250 × 20 ms = 5 s.
    for (int i = 0; i < 250 && list.getChildCount() != 1; i++) {
      Thread.sleep(20);
      shadowOf(Looper.getMainLooper()).idle();
    }
    assertEquals(1, list.getChildCount());
    assertEquals("Instagram Video-1.mp4",
        ((TextView) list.getChildAt(0).findViewById(R.id.file_name)).getText().toString());
  }

  @Test
  public void houseBannerShowsTheCurrentAdAndAClickOpensItsLinkAndAdvances() throws Exception {
    for (int i = 0; i < 3; i++) {
      // Three ads with distinct packages. The referrer parameter is left empty so the clicked link
      // shows exactly what the app appends.
      AdList.loadedBannerAds.add(new AppAdThree("App " + i, "com.ad" + i,
          "https://store.example/?id=com.ad" + i + "&referrer=",
          Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888), "banner"));
    }
    SavedFiles activity = open();
    assertEquals(View.GONE, activity.findViewById(R.id.adView).getVisibility());
    assertEquals(View.VISIBLE, activity.findViewById(R.id.addlayout2).getVisibility());
    ImageView banner = activity.findViewById(R.id.banner);
    // The banner image is set asynchronously, so this polls for up to 100 × 20 ms = 2 s before
    // checking it.
    for (int i = 0; i < 100 && banner.getDrawable() == null; i++) {
      Thread.sleep(20);
      shadowOf(Looper.getMainLooper()).idle();
    }
    // assertSame shows the ImageView holds the very Bitmap of the first ad, not another bitmap
    // with the same pixels.
    assertSame(AdList.loadedBannerAds.get(0).getBitmap(), ((BitmapDrawable) banner.getDrawable()).getBitmap());

    activity.findViewById(R.id.action).performClick();
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    ShadowActivity shadow = shadowOf(activity); // most recent first: the link (150 ms), the relaunch (100 ms)
    // The app appends its package name, with dots replaced by underscores, as the referrer value.
    assertEquals("https://store.example/?id=com.ad0&referrer=com_obrilia_videodownloaderforinstagram",
        shadow.getNextStartedActivity().getDataString());
    assertEquals(SavedFiles.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    // shown: index 0 (stored 1); the click stores 2, so the relaunched screen shows the third ad
    assertEquals("2", activity.getSharedPreferences("contacts1", Context.MODE_PRIVATE).getString("name1", null));
  }
}
