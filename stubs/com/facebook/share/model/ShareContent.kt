// Stand-in for the Facebook share SDK's ShareContent: only its hashtag.
package com.facebook.share.model

open class ShareContent(@JvmField val p: ShareHashtag?)
