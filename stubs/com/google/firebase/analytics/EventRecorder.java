// Stand-in for the internal event recorder of Firebase Analytics that FirebaseAnalytics.recorder
// points to: record(name, params) keeps each event in memory and logs it; nothing is sent.
package com.google.firebase.analytics;

import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class EventRecorder {
    private final List<Entry> events = new ArrayList<>();

    EventRecorder() {
    }

    public synchronized void record(String name, Bundle params) {
        Bundle copy = params == null ? new Bundle() : new Bundle(params);
        events.add(new Entry(name, copy));
        Log.i("FirebaseAnalytics", "Logging event: name=" + name + ", params=" + copy);
    }

    /** The events recorded so far, oldest first. */
    public synchronized List<Entry> getEvents() {
        return Collections.unmodifiableList(new ArrayList<>(events));
    }

    public static final class Entry {
        public final String name;
        public final Bundle params;

        Entry(String name, Bundle params) {
            this.name = name;
            this.params = params;
        }
    }
}
