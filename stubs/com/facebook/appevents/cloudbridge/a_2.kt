// Stand-in for the Facebook SDK's Conversions API settings callback: no request is sent, so it is never called.
package com.facebook.appevents.cloudbridge

class a_2
