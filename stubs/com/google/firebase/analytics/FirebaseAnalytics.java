package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Firebase Analytics: no Firebase project or Google server exists here, so logged
 * events are kept in memory, in the order logged, where {@link #getLoggedEvents()} reads them.
 * There is one instance per process; the context is not needed and may be null.
 */
public class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    private final List<Pair<String, Bundle>> loggedEvents = new ArrayList<>();

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    /** Keeps the event with a copy of its parameters, as they were when logged. */
    public void logEvent(String name, Bundle params) {
        // Names are not checked; the real SDK drops invalid event names.
        loggedEvents.add(new Pair<>(name, params == null ? null : new Bundle(params)));
    }

    public List<Pair<String, Bundle>> getLoggedEvents() {
        return loggedEvents;
    }
}
