// Stand-in for AppsFlyer's SDK entry: it keeps the conversion listener and sends nothing; a test's own call
// delivers conversion data to that listener.
package com.appsflyer;

import android.content.Context;

public class AppsFlyerLib {
    private static final AppsFlyerLib INSTANCE = new AppsFlyerLib();
    public AppsFlyerConversionListener listener;
    public boolean started;

    public static AppsFlyerLib getInstance() {
        return INSTANCE;
    }

    public AppsFlyerLib init(String devKey, AppsFlyerConversionListener listener, Context context) {
        this.listener = listener;
        return this;
    }

    public void start(Context context) {
        started = true;
    }
}
