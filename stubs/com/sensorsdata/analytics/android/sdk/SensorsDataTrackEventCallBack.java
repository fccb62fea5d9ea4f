// Stand-in for SensorsData's SensorsDataTrackEventCallBack (analytics): an event filter.
package com.sensorsdata.analytics.android.sdk;

import org.json.JSONObject;

public interface SensorsDataTrackEventCallBack {
    boolean onTrackEvent(String eventName, JSONObject eventProperties);
}
