package androidx.activity

import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.RequestOptions
import android.graphics.drawable.Drawable
import kotlinx.coroutines.d0_2

class u_2 {
    companion object {
        /**
         * The resolved code of an error; value is null-checked under name first.
         */
        @JvmStatic
        fun a(value: Any?, name: String, e: Throwable): Int {
            checkNotNull(value) { "$name must not be null" }
            return d0_2.R(e).code
        }

        /**
         * Loads url with a placeholder while loading and error on failure.
         */
        @JvmStatic
        fun b(requests: RequestManager, url: String, error: Int, placeholder: Int): RequestBuilder<Drawable> =
            requests.load(url).apply(RequestOptions.placeholderOf(placeholder).error(error))
    }
}
