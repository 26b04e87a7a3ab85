package com.obrilia.videodownloaderforinstagram;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.google.android.gms.ads.MobileAds;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppOpenManagerTest {
    private LifecycleRegistry process;

    @After
    public void noFill() {
        // fillForTests is static. It is reset after each test so a fill cannot leak into the next
        // one.
        MobileAds.fillForTests = false;
    }

    /**
     * ProcessLifecycleOwner is one per JVM and keeps its activity count between tests, so the
     * manager is also added to a fresh lifecycle that plays the process; the events still reach it
     * through AppOpenManager_LifecycleAdapter, as androidx.lifecycle finds it.
     */
    @Test
    public void startLoadsAnAdWhenNoneIsHeldAndShowsTheHeldOneOnTheNextStart() {
        AppOpenManager manager = new AppOpenManager(RuntimeEnvironment.getApplication());
        // Drains whatever is queued on the main looper before any lifecycle event is sent.
        shadowOf(Looper.getMainLooper()).idle();
        LifecycleOwner owner = () -> process;
        // process is assigned before the registry uses owner; the lambda reads the field each time
        // it is called.
        process = new LifecycleRegistry(owner);
        process.addObserver(manager);

        MobileAds.fillForTests = true;
        // With fill on, this first start has no held ad, so it loads one.
        process.handleLifecycleEvent(Lifecycle.Event.ON_START);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(manager.isAdAvailable());

        // Shown and dismissed, the held ad is dropped; the reload finds no fill.
        MobileAds.fillForTests = false;
        // STOP then START counts as a fresh start, which shows the held ad.
        process.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        process.handleLifecycleEvent(Lifecycle.Event.ON_START);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(manager.isAdAvailable());
    }
}
