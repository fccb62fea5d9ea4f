// Stand-in for the Facebook SDK's AppEvent: a named app event, kept in memory only.
package com.facebook.appevents

class AppEvent(val name: String)
