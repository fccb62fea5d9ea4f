package androidx.constraintlayout.motion.widget

import android.content.Context
import android.database.Cursor
import android.view.View
import androidx.room.util.CursorUtil
import io.reactivex.Observable

class f_2 {
    companion object {
        @JvmStatic
        fun r(cursor: Cursor, name: String): Int = CursorUtil.getColumnIndexOrThrow(cursor, name)

        @JvmStatic
        fun h(view: View): Observable<Unit> = with(MiscUtils) { view.clicksOf() }

        /**
         * Shows a short toast, replacing the one still showing; a null context or text shows nothing.
         */
        @JvmStatic
        fun E(context: Context?, text: CharSequence?) {
            if (context == null || text == null) return
            MiscUtils.showToast(context, text)
        }

        /**
         * dp to px with the system display metrics, truncated toward zero.
         */
        @JvmStatic
        fun t(dp: Int): Int = with(MiscUtils) { dp.dipToPxInt() }

        @JvmStatic
        fun w(email: CharSequence): Boolean = MiscUtils.isValidEmail(email)

        /**
         * 6 to 16 characters, no whitespace or CJK, not only letters, digits or symbols.
         */
        @JvmStatic
        fun C(password: String?): Boolean = password != null && MiscUtils.isValidPassword(password)

        /**
         * The part of an email before "@" (the whole text when there is none).
         */
        @JvmStatic
        fun k(email: String?): String = with(MiscUtils) { (email ?: "").substringBeforeAt() }

        /**
         * Masks the local part of an email, e.g. "abcdef@x" gives "ab***f@x"; "***" without "@".
         */
        @JvmStatic
        fun o(email: String?): String = if (email.isNullOrEmpty()) "" else with(MiscUtils) { email.maskEmailAddress() }
    }
}
