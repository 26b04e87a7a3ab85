/*
 * Covers both ways the app reacts to a copied link. The Clipboard service opens Pastelink, and the
 * worker that StartActivity enqueues opens StartActivity. Each test copies plain text and then a
 * link, and checks through the shadow application that only an Instagram post link starts an
 * activity. The service test also checks that a second start command adds no second reaction and
 * that destroying the service stops it. The worker test polls the unique "clipboard" work until it
 * has succeeded before copying anything.
 */
package com.obrilia.videodownloaderforinstagram;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;

import com.obrilia.videodownloaderforinstagram.service.Clipboard;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;

@RunWith(RobolectricTestRunner.class)
public class ClipboardWatchersTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final ShadowApplication shadowApp = shadowOf(app);

    private void copy(String text) {
        ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE))
                .setPrimaryClip(ClipData.newPlainText("copied", text));
    }

    @Test
    public void serviceOpensPastelinkForACopiedInstagramLinkOnly() {
        // Two start commands on one service instance, with start ids 1 and 2.
        ServiceController<Clipboard> service = Robolectric.buildService(Clipboard.class).create().startCommand(0, 1).startCommand(0, 2);
        shadowOf(Looper.getMainLooper()).idle();

        copy("just some text");
        assertNull(shadowApp.getNextStartedActivity());

        copy("look https://www.instagram.com/p/abc/?igshid=x");
        Intent intent = shadowApp.getNextStartedActivity();
        assertEquals(Pastelink.class.getName(), intent.getComponent().getClassName());
        assertEquals("showad", intent.getStringExtra("showad"));
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        // A second pending activity here would mean one reaction per start command.
        assertNull(shadowApp.getNextStartedActivity()); // started twice, it still opens one screen

        // After destroy, a copied link must open nothing.
        service.destroy();
        copy("https://www.instagram.com/p/def/");
        assertNull(shadowApp.getNextStartedActivity());
    }

    @Test
    public void workerEnqueuedByStartActivityOpensTheAppForACopiedInstagramLinkOnly() throws Exception {
        // WorkManager's instance lives in statics that outlast an earlier test's Application.
        for (String name : new String[] {"sDelegatedInstance", "sDefaultInstance"}) {
            Field field = WorkManagerImpl.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        }
        // No active network is reported before StartActivity is built, so any connectivity check
        // it runs sees the device as offline.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Robolectric.buildActivity(StartActivity.class).setup();
        List<WorkInfo> work = null;
        // Polls up to 100 times, 50 ms apart (about 5 s), and idles the main looper between tries
        // so queued work callbacks run.
        for (int i = 0; i < 100; i++) {
            work = WorkManager.getInstance(app).getWorkInfosForUniqueWork("clipboard").get();
            if (work.size() == 1 && work.get(0).getState() == WorkInfo.State.SUCCEEDED) {
                break;
            }
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(WorkInfo.State.SUCCEEDED, work.get(0).getState());
        shadowOf(Looper.getMainLooper()).idle();

        copy("just some text");
        ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE))
                .setPrimaryClip(ClipData.newRawUri("image", Uri.parse("content://media/1"))); // no text
        assertNull(shadowApp.getNextStartedActivity());

        copy("https://www.instagram.com/p/abc/");
        assertEquals(StartActivity.class.getName(), shadowApp.getNextStartedActivity().getComponent().getClassName());
    }
}
