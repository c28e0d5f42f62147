// Stand-in for Umeng analytics (com.umeng.analytics.MobclickAgent): nothing is sent anywhere. Each
// event is logged with android.util.Log and kept in sentEvents; page timing keeps the pages that
// are open in openPages. Tests may read and clear both lists.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class MobclickAgent {
    private static final String TAG = "MobclickAgent";

    /** Every event sent, oldest first. */
    public static final List<Event> sentEvents = Collections.synchronizedList(new ArrayList<Event>());
    /** Pages started and not yet ended, in start order. */
    public static final List<String> openPages = Collections.synchronizedList(new ArrayList<String>());

    private MobclickAgent() {
    }

    public static void onEvent(Context context, String eventId) {
        onEvent(context, eventId, Collections.<String, String>emptyMap());
    }

    public static void onEvent(Context context, String eventId, Map<String, String> params) {
        Event event = new Event(eventId, params);
        Log.i(TAG, "onEvent " + event);
        sentEvents.add(event);
    }

    public static void onPageStart(String page) {
        Log.i(TAG, "onPageStart " + page);
        openPages.add(page);
    }

    public static void onPageEnd(String page) {
        Log.i(TAG, "onPageEnd " + page);
        openPages.remove(page);
    }

    /** One event as it was sent: its id and a copy of its parameters. */
    public static final class Event {
        public final String id;
        public final Map<String, String> params;

        public Event(String id, Map<String, String> params) {
            this.id = id;
            this.params = Collections.unmodifiableMap(new LinkedHashMap<String, String>(params));
        }

        @Override
        public String toString() {
            return id + params;
        }
    }
}
