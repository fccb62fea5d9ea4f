// Stand-in for the Facebook share SDK's ShareHashtag: only its text.
package com.facebook.share.model

class ShareHashtag(@JvmField val c: String?)
