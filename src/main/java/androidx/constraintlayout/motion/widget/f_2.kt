package androidx.constraintlayout.motion.widget

import android.content.Context
import android.content.res.Resources
import android.database.Cursor
import android.util.Patterns
import android.util.TypedValue
import android.view.View
import android.widget.Toast
import androidx.room.util.CursorUtil
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.Observable
import java.util.regex.Pattern

class f_2 {
    companion object {
        private var toast: Toast? = null

        @JvmStatic
        fun r(cursor: Cursor, name: String): Int = CursorUtil.getColumnIndexOrThrow(cursor, name)

        @JvmStatic
        fun h(view: View): Observable<Unit> = view.clicks()

        /**
         * Shows a short toast, replacing the one still showing; a null context or text shows nothing.
         */
        @JvmStatic
        fun E(context: Context?, text: CharSequence?) {
            if (context == null || text == null) return
            toast?.cancel()
            toast = Toast.makeText(context.applicationContext, text, Toast.LENGTH_SHORT).apply { show() }
        }

        /**
         * dp to px with the system display metrics, truncated toward zero.
         */
        @JvmStatic
        fun t(dp: Int): Int {
            val metrics = Resources.getSystem().displayMetrics
            return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), metrics).toInt()
        }

        @JvmStatic
        fun w(email: CharSequence): Boolean = Patterns.EMAIL_ADDRESS.matcher(email).matches()

        /**
         * 6 to 16 characters, no whitespace or CJK, not only letters, digits or symbols.
         */
        @JvmStatic
        fun C(password: String?): Boolean = password != null && Pattern.compile(
            "(?!.*[\\u4E00-\\u9FA5\\s])(?!^[a-zA-Z]+$)(?!^[\\d]+$)(?!^[^a-zA-Z\\d]+$)^.{6,16}$"
        ).matcher(password).matches()

        /**
         * The part of an email before "@" (the whole text when there is none).
         */
        @JvmStatic
        fun k(email: String?): String = (email ?: "").substringBefore("@")

        /**
         * Masks the local part of an email, e.g. "abcdef@x" gives "ab***f@x"; "***" without "@".
         */
        @JvmStatic
        fun o(email: String?): String {
            if (email.isNullOrEmpty()) return ""
            val at = email.indexOf("@")
            if (at == -1) return "***"
            val before = email.substring(0, at)
            val after = email.substring(at)
            return when (before.length) {
                1 -> "$before***$after"
                2, 3, 4 -> "${before[0]}***$after"
                5 -> "${before[0]}***${before.last()}$after"
                6 -> "${before.substring(0, 2)}***${before.last()}$after"
                else -> "${before.substring(0, 2)}***${before.substring(before.length - 2)}$after"
            }
        }
    }
}
