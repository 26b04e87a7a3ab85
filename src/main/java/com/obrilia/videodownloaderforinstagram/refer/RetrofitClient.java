package com.obrilia.videodownloaderforinstagram.refer;

import c.e.a.a.a.g_2;

import g.a0;
import g.c0;
import g.u;
import g.x;

import j.m;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

public class RetrofitClient {

    private static m retrofit;
    private static x httpClient;
    /**
     * The same 60-second value goes to all three calls in buildHttpClient.
     */
    private static int timeoutSeconds = 60;

    /**
     * Builds one shared instance on the first call and returns that same instance afterwards.
     */
    public static m getRetrofit() {
        // The client has to exist first because the builder below is handed it.
        if (httpClient == null) {
            buildHttpClient();
        }

        if (retrofit == null) {
            m.b_2 retrofitBuilder = new m.b_2();
            retrofitBuilder.a("https://referral-api.example/");
            retrofitBuilder.a(httpClient);

            retrofitBuilder.a(g_2.a());

            retrofitBuilder.a(j.p.a.a_2.a());

            retrofit = retrofitBuilder.a();
        }
        return retrofit;
    }

    private static void buildHttpClient() {
        x.b_2 builder = new x().x();
        builder.a(timeoutSeconds, TimeUnit.SECONDS);
        builder.b(timeoutSeconds, TimeUnit.SECONDS);
        builder.c(timeoutSeconds, TimeUnit.SECONDS);

        g.h0.a_2 loggingInterceptor = new g.h0.a_2();
        loggingInterceptor.a(g.h0.a_2.a_3.BODY);
        builder.a(loggingInterceptor);

        // Adds JSON headers to every request
        builder.a(new u() {
            @Override
            public c0 a(u.a_2 chain) throws IOException {
                // The outgoing request is copied with both headers added and the copy is sent on,
                // so every call through this client carries them.
                a0 original = chain.d();

                a0.a_2 requestBuilder = original.f();
                requestBuilder.a("Accept", "application/json");
                requestBuilder.a("Content-Type", "application/json");

                return chain.a(requestBuilder.a());
            }
        });

        httpClient = builder.a();
    }
}
