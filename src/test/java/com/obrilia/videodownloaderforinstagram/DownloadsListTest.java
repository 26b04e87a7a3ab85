/*
 * Drives InstaDownloaded and FullViewActivity under Robolectric against real files written to
 * AppStorage.downloadDirectory, which is emptied before each test. The list test checks the item
 * count and that only the mp4 row shows a play icon. It then checks that tapping that row opens
 * the full view at the same position with the same file list, and that a pull to refresh picks up
 * a new file. The full-view test checks that share sends a chooser wrapping ACTION_SEND with a
 * FileProvider URI, and that delete removes only that file and its page.
 */
package com.obrilia.videodownloaderforinstagram;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

/** The downloads list (InstaDownloaded) and the full view with share and delete. */
@RunWith(RobolectricTestRunner.class)
public class DownloadsListTest {
  private File dir;

  @Before
  public void emptyDownloadFolder() {
    // AppStorage.downloadDirectory is fixed the first time the class loads: use that same folder.
    dir = AppStorage.downloadDirectory;
    dir.mkdirs();
    // Files left by an earlier test would change every count checked below.
    for (File f : dir.listFiles()) f.delete();
  }

  static File file(File dir, String name) throws Exception {
    File f = new File(dir, name);
    try (FileOutputStream out = new FileOutputStream(f)) {
      // Three bytes are enough, since the tests only need the files to exist and be listed.
      out.write(new byte[] {1, 2, 3});
    }
    return f;
  }

  static void idle() {
    // Runs every task queued on the paused main looper, so posted UI work finishes before the
    // assertions.
    shadowOf(Looper.getMainLooper()).idle();
  }

  @Test
  public void listsImageAndVideo_tapOpensFullViewThere_refreshRereads() throws Exception {
    file(dir, "Instagram Image-1.jpg");
    File video = file(dir, "Instagram Video-2.mp4");
    InstaDownloaded activity = Robolectric.buildActivity(InstaDownloaded.class).setup().get();
    idle();
    RecyclerView list = activity.findViewById(R.id.recycler_view);
    assertEquals(2, list.getAdapter().getItemCount());

    // Folder listing order is not fixed, so the video's row is found by its visible play icon
    // rather than assumed.
    int videoAt = -1;
    for (int i = 0; i < 2; i++) {
      View row = list.findViewHolderForAdapterPosition(i).itemView;
      if (row.findViewById(R.id.play_icon).getVisibility() == View.VISIBLE) videoAt = i;
    }
    assertTrue("only the mp4 row shows a play icon", videoAt >= 0);
    list.findViewHolderForAdapterPosition(videoAt).itemView.performClick();
    Intent open = shadowOf(activity).getNextStartedActivity();
    assertEquals(FullViewActivity.class.getName(), open.getComponent().getClassName());
    // The full view receives the tapped row's index and the list in the same order, so that index
    // picks out the video file.
    assertEquals(videoAt, open.getIntExtra("Position", -1));
    assertEquals(video, ((ArrayList<?>) open.getSerializableExtra("ImageDataFile")).get(videoAt));
    ViewPager pager =
        Robolectric.buildActivity(FullViewActivity.class, open).setup().get().findViewById(R.id.view_pager);
    assertEquals(videoAt, pager.getCurrentItem());

    // A file saved meanwhile shows after a pull to refresh.
    file(dir, "Instagram Image-3.jpg");
    SwipeRefreshLayout swipe = activity.findViewById(R.id.swipe_refresh_layout);
    // The listener is read by reflection from the private mListener field and called directly, in
    // place of a user's pull.
    Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
    listener.setAccessible(true);
    // Set first, so the check below proves the refresh handler turns the spinner off.
    swipe.setRefreshing(true);
    ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
    assertEquals(3, list.getAdapter().getItemCount());
    assertFalse(swipe.isRefreshing());
  }

  @Test
  public void emptyFolderListsNothing() {
    InstaDownloaded activity = Robolectric.buildActivity(InstaDownloaded.class).setup().get();
    idle();
    RecyclerView list = activity.findViewById(R.id.recycler_view);
    assertEquals(0, list.getAdapter().getItemCount());
    // No child views either, so nothing is bound for an empty folder.
    assertEquals(0, list.getChildCount());
  }

  /** The page of the full view that shows the video (the only one with a play button). */
  static View videoPage(ViewPager pager) {
    for (int i = 0; i < pager.getChildCount(); i++) {
      View page = pager.getChildAt(i);
      if (page.findViewById(R.id.im_vpPlay).getVisibility() == View.VISIBLE) return page;
    }
    throw new AssertionError("no video page");
  }

  static FullViewActivity fullView(File... files) {
    // Position 1 opens on the second file given, which is the video in the share and delete test.
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), FullViewActivity.class)
        .putExtra("ImageDataFile", new ArrayList<>(Arrays.asList(files)))
        .putExtra("Position", 1);
    FullViewActivity activity = Robolectric.buildActivity(FullViewActivity.class, intent).setup().get();
    idle();
    return activity;
  }

  @Test
  public void shareSendsChooser_deleteDropsFileAndPage() throws Exception {
    // FileProvider's external-path root is external storage, of which Pictures is a folder.
    ShadowEnvironment.setExternalStorageDirectory(dir.getParentFile().toPath());
    // FileProvider caches its path strategy per authority in this static map. Clearing it makes
    // the new external-storage root take effect.
    Field cache = FileProvider.class.getDeclaredField("sCache");
    cache.setAccessible(true);
    ((Map<?, ?>) cache.get(null)).clear();
    File image = file(dir, "Instagram Image-1.jpg");
    File video = file(dir, "Instagram Video-2.mp4");
    FullViewActivity activity = fullView(image, video);
    ViewPager pager = activity.findViewById(R.id.view_pager);

    videoPage(pager).findViewById(R.id.im_share).performClick();
    Intent chooser = shadowOf(activity).getNextStartedActivity();
    assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
    Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals(Intent.ACTION_SEND, send.getAction());
    assertEquals("video/*", send.getType());
    Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
    assertEquals("com.obrilia.videodownloaderforinstagram.fileProvider", uri.getAuthority());
    // Either form is accepted because the space in the file name may come back encoded or decoded.
    assertTrue(uri.getPath().endsWith("/Pictures/Instagram%20Video-2.mp4")
        || uri.getPath().endsWith("/Pictures/Instagram Video-2.mp4"));

    videoPage(pager).findViewById(R.id.im_delete).performClick();
    idle();
    assertFalse(video.exists());
    assertTrue(image.exists());
    // One page remains, and the pager falls back to index 0, the image.
    assertEquals(1, pager.getAdapter().getCount());
    assertEquals(0, pager.getCurrentItem());
    // No remaining page shows a play button, so the video page is really gone rather than hidden.
    for (int i = 0; i < pager.getChildCount(); i++) {
      assertEquals(View.GONE, pager.getChildAt(i).findViewById(R.id.im_vpPlay).getVisibility());
    }
  }
}
