// Stand-in for the Facebook share SDK's internal Open Graph JSON helper: only its photo-to-JSON callback.
package com.facebook.share.internal

import com.facebook.share.model.SharePhoto
import org.json.JSONObject

object b_2 {
    interface a_2 {
        fun a(photo: SharePhoto): JSONObject
    }
}
