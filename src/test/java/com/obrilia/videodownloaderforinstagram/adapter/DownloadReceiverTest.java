/*
 * Drives the app's download-complete handling through real broadcasts under Robolectric. The
 * finish helper queues a link in DownloadedLinks, enqueues a matching request in the shadow
 * DownloadManager, sets its status and size, and broadcasts ACTION_DOWNLOAD_COMPLETE with its id.
 * The test then reads the latest toast, the link list and DownloadDatabase's downloads table.
 * Success must store a title, path and size row and free the link, while failure must only free
 * the link.
 */
package com.obrilia.videodownloaderforinstagram.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;

import com.obrilia.videodownloaderforinstagram.DownloadDatabase;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DownloadReceiverTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final DownloadManager manager = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);

    /** Enqueues a link as Pastelink does, then reports it finished with status as DownloadManager would. */
    private void finish(String link, String name, int status, long size) {
        new DownloadedLinks().getDownloadLinks().add(link);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(link))
                .setDestinationInExternalPublicDir(Environment.DIRECTORY_PICTURES, name)
                .setTitle(name);
        long id = manager.enqueue(request);
        // The request's shadow sets what the manager reports for this id, so status and size must
        // be set before the broadcast is sent.
        ShadowDownloadManager.ShadowRequest shadow = shadowOf(request);
        shadow.setStatus(status);
        shadow.setTotalSize(size);
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        // Idling runs any work the receiver posted to the main looper before the caller asserts on
        // toasts and rows.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void finishedDownloadIsStoredAndItsLinkFreed() {
        // Emptied first so the later isEmpty check reflects only the two links this test adds.
        new DownloadedLinks().getDownloadLinks().clear();
        finish("https://cdn.test/clip.mp4", "Instagram Video-3.mp4", DownloadManager.STATUS_SUCCESSFUL, 2048);

        assertEquals("Download Completed", ShadowToast.getTextOfLatestToast());
        assertFalse(new DownloadedLinks().getDownloadLinks().contains("https://cdn.test/clip.mp4"));
        String path = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                "Instagram Video-3.mp4").getAbsolutePath();
        // The path is the public Pictures folder plus the name given to
        // setDestinationInExternalPublicDir, and 2048 is the size the shadow reported.
        assertEquals("[Instagram Video-3.mp4|" + path + "|2048]", rows());

        // A failed download only frees its link: no toast, no row.
        ShadowToast.reset();
        finish("https://cdn.test/photo.jpg", "Instagram Image-4.jpg", DownloadManager.STATUS_FAILED, 0);
        assertNull(ShadowToast.getTextOfLatestToast());
        assertTrue(new DownloadedLinks().getDownloadLinks().isEmpty());
        assertEquals("[Instagram Video-3.mp4|" + path + "|2048]", rows());
    }

    /**
     * Renders each row as title|path|size inside list brackets, so a single stored download reads
     * "[name|path|2048]". Try-with-resources closes both the cursor and the database helper.
     */
    private String rows() {
        List<String> rows = new ArrayList<>();
        try (DownloadDatabase database = new DownloadDatabase(app);
             Cursor c = database.getReadableDatabase().rawQuery("SELECT title, path, size FROM downloads", null)) {
            while (c.moveToNext()) {
                rows.add(c.getString(0) + "|" + c.getString(1) + "|" + c.getLong(2));
            }
        }
        return rows.toString();
    }
}
