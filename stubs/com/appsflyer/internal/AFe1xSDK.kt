// Stand-in for an AppsFlyer SDK internal: the remote-config result passed to AFe1ySDK.
package com.appsflyer.internal

class AFe1xSDK
