/*
 * Opens ImageViewerrr under Robolectric with the extras SavedFiles sends (saved, allsaved, count,
 * posss) and judges it by the activities it starts. Moves are read back through share: the started
 * chooser wraps an intent whose FileProvider URI ends in the shown file's name. Delete goes to a
 * MediaRows provider registered under the MediaStore authority. The test can therefore see the
 * path removed, the viewer finishing and SavedFiles started again.
 */
package com.obrilia.videodownloaderforinstagram.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import com.obrilia.videodownloaderforinstagram.R;
import com.obrilia.videodownloaderforinstagram.SavedFiles;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/** The image viewer's next/previous, share and delete, and its fallback banner. */
@RunWith(RobolectricTestRunner.class)
public class ImageViewerTest {

  /**
   * paths.get(pos) must agree with posss, as it does when SavedFiles opens the viewer. Idling runs
   * posted work, such as ad loading, before any checks.
   */
  private static ImageViewerrr open(ArrayList<String> paths, int pos) {
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageViewerrr.class)
        .putExtra("saved", paths.get(pos)).putStringArrayListExtra("allsaved", paths)
        .putExtra("count", paths.size()).putExtra("posss", pos);
    ImageViewerrr viewer = Robolectric.buildActivity(ImageViewerrr.class, intent).setup().get();
    shadowOf(Looper.getMainLooper()).idle();
    return viewer;
  }

  /** Shares the shown image and returns the name in the FileProvider URI sent. */
  private static String shared(ImageViewerrr viewer) {
    viewer.findViewById(R.id.shareimage).performClick();
    // The started activity is the chooser, and the actual share intent sits in its EXTRA_INTENT.
    Intent share = shadowOf(viewer).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
    Uri uri = share.getData();
    assertEquals("com.obrilia.videodownloaderforinstagram.fileProvider", uri.getAuthority());
    assertEquals(uri, share.getParcelableExtra(Intent.EXTRA_STREAM)); // no file URI leaves the app
    return uri.getLastPathSegment();
  }

  @Test
  public void nextAndPreviousMoveAndStopAtTheEnds() {
    String dir = Environment.getExternalStorageDirectory() + "/Pictures/";
    // Starts on b.jpg, index 1 of the three paths.
    ImageViewerrr viewer = open(new ArrayList<>(Arrays.asList(dir + "c.jpg", dir + "b.jpg", dir + "a.jpg")), 1);
    // the banner ad fails (stand-in default): the fallback house banner shows instead
    assertEquals(View.GONE, viewer.findViewById(R.id.adView).getVisibility());
    assertEquals(View.VISIBLE, viewer.findViewById(R.id.addlayout2).getVisibility());

    View next = viewer.findViewById(R.id.nextt);
    View previous = viewer.findViewById(R.id.previous);
    next.performClick();
    assertEquals("a.jpg", shared(viewer));
    // a.jpg is index 2, the last one. A further next hides the next control and leaves the shown
    // image unchanged.
    next.performClick();
    assertEquals(View.GONE, next.getVisibility());
    assertEquals("a.jpg", shared(viewer));

    previous.performClick();
    assertEquals(View.VISIBLE, next.getVisibility());
    assertEquals("b.jpg", shared(viewer));
    // From index 1, two more steps back reach index 0, where the previous control is hidden and
    // c.jpg is shown.
    previous.performClick();
    previous.performClick();
    assertEquals(View.GONE, previous.getVisibility());
    assertEquals("c.jpg", shared(viewer));
  }

  /** MediaStore's files table as the viewer uses it: rows keyed by path, deleted by "_data=?". */
  static class MediaRows extends ContentProvider {
    /**
     * Stands for the external files table. delete returns 1 only when the given path was stored
     * and removed, else 0, and the other operations return null or 0.
     */
    final Set<String> paths = new HashSet<>();
    @Override public int delete(Uri uri, String where, String[] args) {
      // Comparing URI and selection as one string reports both in a single failure message.
      assertEquals(MediaStore.Files.getContentUri("external") + " " + MediaStore.Files.FileColumns.DATA + "=?", uri + " " + where);
      return paths.remove(args[0]) ? 1 : 0;
    }
    @Override public boolean onCreate() { return true; }
    @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) { return null; }
    @Override public String getType(Uri uri) { return null; }
    @Override public Uri insert(Uri uri, ContentValues values) { return null; }
    @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
  }

  @Test
  public void deleteRemovesTheMediaStoreRowAndReturnsToSavedFiles() {
    String path = Environment.getExternalStorageDirectory() + "/Pictures/Instagram Image-1.jpg";
    MediaRows media = new MediaRows();
    media.paths.add(path);
    // Registered before the viewer opens, so its delete call resolves to this provider.
    ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, media);
    ImageViewerrr viewer = open(new ArrayList<>(Arrays.asList(path)), 0);

    viewer.findViewById(R.id.deleteimage).performClick();
    assertTrue(media.paths.isEmpty());
    assertTrue(viewer.isFinishing());
    Intent back = shadowOf(viewer).getNextStartedActivity();
    assertEquals(SavedFiles.class.getName(), back.getComponent().getClassName());
    assertEquals("helo", back.getStringExtra("helo"));
  }
}
