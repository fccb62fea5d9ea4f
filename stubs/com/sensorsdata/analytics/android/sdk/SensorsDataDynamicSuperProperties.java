// Stand-in for SensorsData's SensorsDataDynamicSuperProperties (analytics).
package com.sensorsdata.analytics.android.sdk;

import org.json.JSONObject;

public interface SensorsDataDynamicSuperProperties {
    JSONObject getDynamicSuperProperties();
}
