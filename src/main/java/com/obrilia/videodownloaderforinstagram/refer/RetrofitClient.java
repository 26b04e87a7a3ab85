/*
 * Lazily builds one shared OkHttpClient and one Retrofit instance on first use, and returns the
 * same Retrofit on later calls. The client has 60-second connect, read and write timeouts, logs
 * full request and response bodies, and adds JSON Accept and Content-Type headers to each request.
 * Retrofit converts bodies with Gson and can also return RxJava2 types.
 */
package com.obrilia.videodownloaderforinstagram.refer;

import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

public class RetrofitClient {

    private static Retrofit retrofit;
    private static OkHttpClient httpClient;
    private static String baseUrl = "https://referral-api.example/";
    private static int timeoutSeconds = 60;

    public static Retrofit getRetrofit() {
        // The client is built first because the Retrofit builder below needs it.
        if (httpClient == null) {
            buildHttpClient();
        }

        if (retrofit == null) {
            Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
            retrofitBuilder.baseUrl(baseUrl);
            retrofitBuilder.client(httpClient);

            // This factory lets interfaces return RxJava2 types; plain Call methods such as the
            // one in PostbackApi are handled by Retrofit's built-in adapter.
            retrofitBuilder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());

            retrofitBuilder.addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create());

            retrofit = retrofitBuilder.build();
        }
        return retrofit;
    }

    private static void buildHttpClient() {
        OkHttpClient.Builder builder = new OkHttpClient().newBuilder();
        builder.connectTimeout(timeoutSeconds, TimeUnit.SECONDS);
        builder.readTimeout(timeoutSeconds, TimeUnit.SECONDS);
        builder.writeTimeout(timeoutSeconds, TimeUnit.SECONDS);

        okhttp3.logging.HttpLoggingInterceptor loggingInterceptor = new okhttp3.logging.HttpLoggingInterceptor();
        // BODY level logs the headers and full bodies of both requests and responses.
        loggingInterceptor.setLevel(okhttp3.logging.HttpLoggingInterceptor.Level.BODY);
        builder.addInterceptor(loggingInterceptor);

        // Adds JSON headers to every request
        builder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Interceptor.Chain chain) throws IOException {
                Request original = chain.request();

                Request.Builder requestBuilder = original.newBuilder();
                requestBuilder.addHeader("Accept", "application/json");
                requestBuilder.addHeader("Content-Type", "application/json");

                // addHeader appends rather than replaces, so a request that already sets either
                // header sends it twice.
                return chain.proceed(requestBuilder.build());
            }
        });

        httpClient = builder.build();
    }
}
