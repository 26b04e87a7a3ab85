package com.obrilia.videodownloaderforinstagram;

import android.app.Activity;
import android.util.Log;

import com.google.gson.Gson;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import java.net.SocketTimeoutException;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * Holds one Retrofit instance, built when the class loads. Every getInstance call replaces the
 * stored Activity.
 */
public class ApiClient {

    private static Retrofit retrofit = null;
    private static final ApiClient instance = new ApiClient();
    private static Activity activity;

    public static ApiClient getInstance(Activity activity) {
        ApiClient.activity = activity;
        return instance;
    }

    private ApiClient() {
        // Create an interceptor to log the network call
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();

        // Change the level of logging to Body to see response data
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

        // Add the interceptor to OkHttpClient
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.readTimeout(2, TimeUnit.MINUTES);
        builder.connectTimeout(2, TimeUnit.MINUTES);
        builder.writeTimeout(2, TimeUnit.MINUTES);
        builder.addInterceptor(chain -> {
            // Get the request from the chain.
            Response response = null;
            try {
                response = chain.proceed(chain.request());

                // Non-200 responses are handed back untouched, without logging or re-parsing.
                if (response.code() != 200)
                    return response;
            } catch (SocketTimeoutException e) {
                e.printStackTrace();
                // No response to hand on: the caller gets the timeout itself.
                throw e;
            }
            try {
                /*
                 *  The stream can be read ONLY ONCE: it is peeked, so a body that is not a JSON
                 *  object is handed on unread, and a re-serialised one replaces it below
                 */
                String bodyString = new JSONObject(response.peekBody(Long.MAX_VALUE).string()).toString();

                logResponse("" + bodyString);

                /*
                    Now, update the response
                */
                ResponseBody body = ResponseBody.create(response.body().contentType(), bodyString);
                response.body().close();
                Response.Builder builder1 = response.newBuilder();
                builder1.body(body);
                response = builder1.build();
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Continue with the modified response
            return response;
        });
        builder.addInterceptor(interceptor);
        OkHttpClient httpClient = builder.build();


        // instance is the only object created, so this branch runs once.
        if (retrofit == null) {
            Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
            // Endpoint paths in VideoApi are resolved against this base URL.
            retrofitBuilder.baseUrl("https://www.instagram.com/");
            retrofitBuilder.addConverterFactory(GsonConverterFactory.create(new Gson()));
            retrofitBuilder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
            retrofitBuilder.client(httpClient);
            retrofit = retrofitBuilder.build();
        }
    }

    public VideoApi getApiService() {
        // A new service proxy is created on every call.
        return retrofit.create(VideoApi.class);
    }

    // Logs the body in chunks so long responses are not cut off by Logcat
    private void logResponse(String bodyString) {
        long maxLogSize = 4050;
        // Logcat truncates long entries, so the body is logged in 4050-character chunks. For
        // example, 9000 characters gives count 2 and chunks 0-4050, 4050-8100 and 8100-9000. At
        // exactly 8100 the last pass logs an empty string.
        int count = (int) (bodyString.length() / maxLogSize);
        for (int i = 0; i <= count; i++) {
            int start = (int) (i * maxLogSize);
            int end = (int) ((i + 1) * maxLogSize);
            end = end > bodyString.length() ? bodyString.length() : end;
            if (end < bodyString.length())
                Log.d("Response::", bodyString.substring(start, end));
            else
                Log.d("Response::", bodyString.substring(start));
        }
    }

}
