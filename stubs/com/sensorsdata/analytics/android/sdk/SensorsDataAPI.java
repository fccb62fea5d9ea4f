// Stand-in for SensorsData's SensorsDataAPI (analytics): tracked events are kept in a list.
package com.sensorsdata.analytics.android.sdk;

import android.util.Pair;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import org.json.JSONObject;

public final class SensorsDataAPI {
    private static final SensorsDataAPI INSTANCE = new SensorsDataAPI();
    public final List<Pair<String, JSONObject>> events = Collections.synchronizedList(new ArrayList<>());

    public static SensorsDataAPI sharedInstance() {
        return INSTANCE;
    }

    /**
     * A new random ID is made each time the process starts, whereas SensorsData keeps its
     * anonymous ID across launches.
     */
    private final String anonymousId = UUID.randomUUID().toString();

    public String getAnonymousId() {
        return anonymousId;
    }

    public void track(String eventName, JSONObject properties) {
        events.add(Pair.create(eventName, properties));
    }
}
