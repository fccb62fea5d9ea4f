// Stand-in for SensorsData's auto-track helper (analytics): click reports are dropped.
package com.sensorsdata.analytics.android.autotrack.aop;

import android.content.DialogInterface;
import android.view.MenuItem;
import android.view.View;

public final class SensorsDataAutoTrackHelper {
    private SensorsDataAutoTrackHelper() {}

    public static void trackViewOnClick(View view) {}

    public static void trackDialog(DialogInterface dialog, int which) {}

    public static void trackMenuItem(MenuItem item) {}
}
