// Stand-in for Firebase Analytics' FirebaseAnalytics: one instance per application; logEvent records
// events in an EventRecorder.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

/**
 * Keeps each logged event in memory through its EventRecorder, unlike Firebase Analytics, which
 * queues events for upload to Firebase.
 */
public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    private final Context application;
    public final EventRecorder recorder = new EventRecorder();

    private FirebaseAnalytics(Context application) {
        this.application = application;
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        Context application = context.getApplicationContext();
        if (instance == null || instance.application != application) {
            instance = new FirebaseAnalytics(application);
        }
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        recorder.record(name, params);
    }

    public static class Param {
        public static final String ITEM_ID = "item_id";
        public static final String ITEM_NAME = "item_name";
        public static final String CONTENT_TYPE = "content_type";
    }

    public static class Event {
        public static final String SELECT_CONTENT = "select_content";
    }
}
