/*
 * Covers how the house-ad config is fetched and stored. setUp starts a MockWebServer, points the
 * static config URL fields of BaseActivity3 and BaseActivity at it by reflection, resets three
 * AdList lists and marks one package as installed. serve() answers any path with a JSON config
 * holding one ad per package, and answers /img/ paths with a small PNG. The first test shows
 * installed packages filtered out, three IntentServices storing ads with images through
 * AdsRepository, and a later fetch publishing the stored lists. The second shows that no network
 * means no request. await and png are reused by the other house-ad tests.
 */
package com.obrilia.videodownloaderforinstagram.NagAds;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.obrilia.videodownloaderforinstagram.StartActivity;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;
import javax.imageio.ImageIO;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The ad config is fetched, filtered, published in AdList and stored with its images. */
@RunWith(RobolectricTestRunner.class)
public class HouseAdsConfigTest {
    /**
     * JUnit makes a new instance per test, so each test gets its own server, started in setUp and
     * shut down in tearDown.
     */
    private final MockWebServer server = new MockWebServer();
    private final Application app = RuntimeEnvironment.getApplication();

    /** Serves the config (one ad per package) at any path and a small PNG under /img/. */
    public static void serve(MockWebServer server, String... packages) {
        // Image URLs embed the server's port, so serve must be called after the server has
        // started.
        String base = "http://127.0.0.1:" + server.getPort() + "/img/";
        StringBuilder data = new StringBuilder();
        for (String p : packages) {
            // Entries are joined with commas, the first without one, so packages "a" and "b" give
            // {"data":[{...a...},{...b...}]}.
            data.append(data.length() == 0 ? "" : ",").append("{\"appname\":\"A ").append(p)
                    .append("\",\"apppackage\":\"").append(p).append("\",\"appurl\":\"https://store.test/").append(p)
                    .append("?r=\",\"appimage_fullscreen\":\"").append(base).append("full.png\",\"appimage_native\":\"")
                    .append(base).append("native.png\",\"appimage_banner\":\"").append(base)
                    .append("banner.png\",\"appicon\":\"").append(base).append("icon.png\",\"adtype\":\"app\"}");
        }
        String config = "{\"data\":[" + data + "]}";
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Any path outside /img/ gets the config, so the "/R6GT" path given in setUp is
                // never matched.
                return request.getPath().startsWith("/img/")
                        ? new MockResponse().setBody(new Buffer().write(png())) : new MockResponse().setBody(config);
            }
        });
    }

    static byte[] png() {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // A 4 by 3 image, so a stored bitmap width of 4 later shows it came from this PNG.
            ImageIO.write(new BufferedImage(4, 3, BufferedImage.TYPE_INT_RGB), "png", out);
            return out.toByteArray();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** Runs the main looper while waiting for work on other threads (Volley, download threads). */
    public static void await(BooleanSupplier done) throws InterruptedException {
        // At most 500 rounds of idle plus 20 ms sleep, about ten seconds, before the final check
        // fails.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // Checked once more so that a timeout ends in a failed assertion instead of passing
        // silently.
        assertTrue(done.getAsBoolean());
    }

    static void setUrl(Class<?> c, String field, String url) throws Exception {
        java.lang.reflect.Field f = c.getDeclaredField(field);
        f.setAccessible(true);
        // The null target works because the field is static.
        f.set(null, url);
    }

    @Before
    public void setUp() throws Exception {
        server.start();
        // Each screen reads its own URL field, so both must point at the server.
        setUrl(BaseActivity3.class, "adConfigUrl", server.url("/R6GT").toString());
        setUrl(BaseActivity.class, "configUrl", server.url("/R6GT").toString());
        AdList.appAds = new ArrayList<>();
        AdList.loadedAppAds = new ArrayList<>();
        AdList.loadedBannerAds = new ArrayList<>();
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.example.installed";
        // The shadow package manager now reports this package as installed, which makes the config
        // filter drop its ad.
        shadowOf(app.getPackageManager()).installPackage(installed);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void configIsPublishedDownloadedStoredAndThenServedFromTheDatabase() throws Exception {
        serve(server, "com.example.one", "com.example.installed");
        // Starting StartActivity triggers the fetch; of the two served ads, only the uninstalled
        // one should be published.
        Robolectric.buildActivity(StartActivity.class).setup();
        await(() -> AdList.appAds.size() == 1);
        assertEquals("com.example.one", AdList.appAds.get(0).getPackageName());
        assertEquals(1, AdList.nativeAds.size());
        assertEquals(1, AdList.bannerAds.size());

        // The three services, run as Android runs an IntentService, store each ad with its image.
        Intent started;
        int services = 0;
        // Robolectric records started services without running them, so the loop pops each one and
        // runs it by hand as Android would.
        while ((started = shadowOf(app).getNextStartedService()) != null) {
            Class<? extends IntentService> c = Class.forName(started.getComponent().getClassName()).asSubclass(IntentService.class);
            Robolectric.buildIntentService(c, started).create().startCommand(0, 1);
            services++;
        }
        // One service each for the app, native and banner ads.
        assertEquals(3, services);
        AdsRepository repository = new AdsRepository();
        // The services' writes may finish off the main thread, so the repository counts are
        // awaited rather than read once.
        await(() -> repository.getAppAds(app).size() == 1 && repository.getNativeAds(app).size() == 1
                && repository.getBannerAds(app).size() == 1);
        // A width of 4 matches png(), showing the image was downloaded and kept with the row.
        assertEquals(4, repository.getBannerAds(app).get(0).getBitmap().getWidth());
        assertEquals("https://store.test/com.example.one?r=", repository.getAppAds(app).get(0).getAppUrl());

        // With rows in the database, the next fetch publishes the stored lists.
        Robolectric.buildActivity(BaseActivity.class).setup().get().fetchConfigIfAllowed();
        await(() -> AdList.loadedAppAds.size() == 1 && AdList.loadedBannerAds.size() == 1);
        assertNotNull(AdList.loadedAppAds.get(0).getBitmap());
        assertEquals(1, AdList.loadedNativeAds.size());
    }

    @Test
    public void withoutNetworkNothingIsFetched() throws Exception {
        serve(server, "com.example.one");
        // A null active network makes the app see the device as offline.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Robolectric.buildActivity(StartActivity.class).setup();
        Robolectric.buildActivity(BaseActivity.class).setup().get().fetchConfigIfAllowed();
        // Idling, waiting and idling again gives any request started on another thread time to
        // reach the server before the count is read.
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        // No request, no published ads and no started service together show the fetch was skipped
        // before any network work.
        assertEquals(0, server.getRequestCount());
        assertTrue(AdList.appAds.isEmpty());
        assertNull(shadowOf(app).getNextStartedService());
    }
}
