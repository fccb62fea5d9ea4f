// Stand-in for the Facebook share SDK's SharePhoto: only its image URL.
package com.facebook.share.model

import android.net.Uri

class SharePhoto(@JvmField val e: Uri?)
