package app.framework.common.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import java.util.Locale

/**
 * Text laid out by the rules of a language tag ("th", "zh", ...); an empty tag means the default.
 */
class LangTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    fun setLang(lang: String) {
        textLocale = if (lang.isEmpty()) Locale.getDefault() else Locale.forLanguageTag(lang)
    }
}
