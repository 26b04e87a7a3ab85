/*
 * Drives the Pastelink screen end to end. setUp starts an InstagramProxy answering three post JSON
 * paths, clears the shared DownloadedLinks list and takes the shadow DownloadManager. tearDown
 * closes the proxy to undo its JVM-wide settings. A download click reads the EditText, Volley
 * fetches the post JSON through the proxy, and the media URL is enqueued under the public Pictures
 * directory. The file number comes from DownloadCounter. The tests cover image and video names,
 * the native ad placeholder, and the toasts for empty, invalid and already-downloaded links.
 */
package com.obrilia.videodownloaderforinstagram;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DownloadManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Environment;
import android.os.Looper;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.google.android.gms.ads.MobileAds;

import com.obrilia.videodownloaderforinstagram.adapter.DownloadedLinks;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class PastelinkTest {

    /**
     * is_video picks which field is downloaded: display_url for an image, video_url for a video,
     * as the enqueued URLs show.
     */
    private static final String IMAGE_JSON =
            "{\"graphql\":{\"shortcode_media\":{\"is_video\":false,\"display_url\":\"https://cdn.test/photo.jpg\"}}}";
    private static final String VIDEO_JSON =
            "{\"graphql\":{\"shortcode_media\":{\"is_video\":true,\"video_url\":\"https://cdn.test/clip.mp4\"}}}";

    private InstagramProxy instagram;
    private Application app;
    private ShadowDownloadManager downloads;

    @Before
    public void setUp() throws Exception {
        instagram = new InstagramProxy();
        // The keys carry "?__a=1" in place of the pasted link's own query; the tracking query on
        // IMG1 and VID1 is dropped.
        instagram.serve("/p/IMG1/?__a=1", IMAGE_JSON);
        instagram.serve("/reel/VID1/?__a=1", VIDEO_JSON);
        // The same JSON with another URL, so the third download can be told apart by what it
        // enqueues.
        instagram.serve("/p/IMG2/?__a=1", IMAGE_JSON.replace("photo", "plain"));
        // The list is shared across DownloadedLinks instances and across tests, so it starts empty
        // here.
        new DownloadedLinks().getDownloadLinks().clear();
        app = RuntimeEnvironment.getApplication();
        downloads = shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE));
    }

    @After
    public void tearDown() throws Exception {
        instagram.close();
    }

    private Pastelink open() {
        return Robolectric.buildActivity(Pastelink.class).setup().get();
    }

    private void download(Pastelink activity, String text) {
        ((EditText) activity.findViewById(R.id.editText)).setText(text);
        activity.findViewById(R.id.download).performClick();
    }

    /** Volley fetches on its own threads and answers on the main looper: idle it until done. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        // Sleeps before idling so the network thread gets time before the looper drains; up to 600
        // rounds of 25 ms, about 15 seconds.
        for (int i = 0; i < 600 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /**
     * Ids in the fresh shadow DownloadManager start at 0 and rise by one per enqueue, so the tests
     * address requests as 0, 1 and 2.
     */
    private void assertEnqueued(long id, String url, String name) {
        DownloadManager.Request request = downloads.getRequest(id);
        assertEquals(url, shadowOf(request).getUri().toString());
        // The destination is the public Pictures directory plus the file name, for example
        // ".../Pictures/Instagram Image-4.jpg".
        assertEquals(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/" + name,
                shadowOf(request).getDestination().getPath());
    }

    @Test
    public void imageAndVideoPostsEnqueueTheNextNumberedFile() throws Exception {
        // Starting at 4 shows each name takes the current index and then increments it: image 4,
        // then video 5.
        new DownloadCounter(app).setFileIndex(4);
        ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(
                ClipData.newPlainText("link", "https://www.instagram.com/p/IMG1/?utm_source=ig_web_copy_link"));
        // Opening the screen with a link on the clipboard starts the Clipboard service and fills
        // the text box, so the first click needs no typing.
        Pastelink activity = open();
        assertEquals(com.obrilia.videodownloaderforinstagram.service.Clipboard.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());

        activity.findViewById(R.id.download).performClick();  // the link prefilled from the clipboard
        await(() -> downloads.getRequestCount() == 1);
        assertEnqueued(0, "https://cdn.test/photo.jpg", "Instagram Image-4.jpg");
        // The toast names the download by type and number only, here Image-4.jpg.
        assertEquals("Downloading Image-4.jpg", ShadowToast.getTextOfLatestToast());

        download(activity, "https://www.instagram.com/reel/VID1/?igshid=abc123");
        await(() -> downloads.getRequestCount() == 2);
        assertEnqueued(1, "https://cdn.test/clip.mp4", "Instagram Video-5.mp4");
        // Two downloads starting from 4 leave the counter at 6.
        assertEquals(6, new DownloadCounter(app).getFileIndex());
        // Each enqueued media URL is recorded in the shared list, which the already-downloaded
        // case relies on.
        assertTrue(new DownloadedLinks().getDownloadLinks().contains("https://cdn.test/clip.mp4"));

        download(activity, "https://www.instagram.com/p/IMG2/"); // a plain link, no tracking marker
        await(() -> downloads.getRequestCount() == 3);
        assertEnqueued(2, "https://cdn.test/plain.jpg", "Instagram Image-6.jpg");
    }

    @Test
    public void nativeAdIsRequestedAndShownInThePlaceholder() throws Exception {
        // The flag is static, so it is reset in finally even when an assertion fails, keeping
        // later tests from filling ads.
        MobileAds.fillForTests = true;
        try {
            Pastelink activity = open();
            // A second of looper time lets the delayed ad load finish and its view be added.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            // Exactly one child, the ad view placed into the placeholder.
            assertEquals(1, ((FrameLayout) activity.findViewById(R.id.fl_adplaceholder)).getChildCount());
        } finally {
            MobileAds.fillForTests = false;
        }
    }

    @Test
    public void emptyInvalidAndAlreadyDownloadingLinksEnqueueNothing() throws Exception {
        Pastelink activity = open();
        // Empty text is refused with its own toast before any request is made.
        download(activity, "");
        assertEquals("Please Paste or Enter the Url", ShadowToast.getTextOfLatestToast());
        // Same path on another host, so the link check refuses it with the invalid-URL toast.
        download(activity, "https://example.com/p/IMG1/?utm_source=x");
        assertEquals("Please enter a Valid url to Download", ShadowToast.getTextOfLatestToast());

        // The media URL is known only after the post JSON is read, so the already-downloaded toast
        // arrives asynchronously and is awaited.
        new DownloadedLinks().getDownloadLinks().add("https://cdn.test/photo.jpg");
        download(activity, "https://www.instagram.com/p/IMG1/?utm_source=ig_web_copy_link");
        await(() -> "The Image is Already Downloaded".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, downloads.getRequestCount());
        // Nothing was enqueued and the counter is still 0, so a refused link uses up no file
        // number.
        assertEquals(0, new DownloadCounter(app).getFileIndex());
    }
}
