/*
 * Tests the HTTP client behind ApiClient against a local mock server. On a 200 with a JSON object
 * body, the response comes back re-serialised compactly. Other codes and non-JSON bodies pass
 * through unchanged, and a read timeout reaches the caller as SocketTimeoutException. The client
 * is read by reflection from ApiClient's private static retrofit field, so each test calls
 * getInstance first. The last test only checks that Gson maps feed and tray JSON onto their model
 * classes.
 */
package com.obrilia.videodownloaderforinstagram;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;

import com.google.gson.Gson;
import com.obrilia.videodownloaderforinstagram.e0.FeedResponse;
import com.obrilia.videodownloaderforinstagram.e0.TrayResponse;

import java.lang.reflect.Field;
import java.net.SocketTimeoutException;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.SocketPolicy;
import retrofit2.Retrofit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {

    /**
     * Serves exactly one queued reply, and the server is closed when the block ends, after execute
     * has returned.
     */
    private static Response call(OkHttpClient client, MockResponse answer) throws Exception {
        try (MockWebServer server = new MockWebServer()) {
            server.enqueue(answer);
            server.start();
            return client.newCall(new Request.Builder().url(server.url("/p/x/")).build()).execute();
        }
    }

    private static OkHttpClient client() throws Exception {
        // The field is static, so get(null) reads it; it has to be set beforehand or the cast
        // fails on null.
        Field f = ApiClient.class.getDeclaredField("retrofit");
        f.setAccessible(true);
        return (OkHttpClient) ((Retrofit) f.get(null)).callFactory();
    }

    private static Response call(int code, String body) throws Exception {
        return call(client(), new MockResponse().setResponseCode(code).setBody(body));
    }

    @Test
    public void serviceAndInterceptorReserialisesJsonOn200() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        assertNotNull(ApiClient.getInstance(activity).getApiService());

        // The spaces in the served JSON are gone in the result, which shows the body was parsed
        // and written out again.
        String body = call(200, "{ \"graphql\" : { \"shortcode_media\" : { } } }").body().string();
        assertEquals("{\"graphql\":{\"shortcode_media\":{}}}", body);
        assertNotNull(new Gson().fromJson(body, GraphqlResponse.class).getGraphqlData().getPayload());
    }

    @Test
    public void interceptorHandsNon200AndNonObjectBodiesBackUntouched() throws Exception {
        // Called with null only so that the static client exists for client() to read.
        ApiClient.getInstance(null);
        Response response = call(404, "{ \"error\" : 1 }");
        assertEquals(404, response.code());
        assertEquals("{ \"error\" : 1 }", response.body().string());
        assertEquals("<html>login</html>", call(200, "<html>login</html>").body().string());
    }

    @Test(expected = SocketTimeoutException.class)
    public void aTimeoutReachesTheCallerAsATimeout() throws Exception {
        ApiClient.getInstance(null);
        // The builder copy shortens only the read timeout. NO_RESPONSE keeps the server silent, so
        // the 200 ms limit runs out.
        call(client().newBuilder().readTimeout(200, TimeUnit.MILLISECONDS).build(),
                new MockResponse().setSocketPolicy(SocketPolicy.NO_RESPONSE));
    }

    @Test
    public void gsonFillsFeedAndTrayModels() {
        Gson gson = new Gson();
        FeedResponse feed = gson.fromJson("{\"reel_feed\":{\"items\":[1,2]}}", FeedResponse.class);
        assertEquals(2, feed.getReelFeed().getItems().size());
        TrayResponse tray = gson.fromJson("{\"tray\":[{\"user\":{\"username\":\"ann\"}}]}", TrayResponse.class);
        assertEquals("ann", tray.getTray().get(0).getUser().getUsername());
    }
}
