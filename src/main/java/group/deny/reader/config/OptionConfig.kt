/*
 * Holds the reader's layout and typography options and tells observers in batches what kind of
 * change happened. Every ConfigProperty field shares one callback that ORs bit 2 into dirtyFlags
 * when its value actually changes, and setLang ORs bit 4; nothing is sent until dispatchChanges,
 * which clears the flags and notifies the registered observers. Callers can therefore make any
 * number of setter calls and then call dispatchChanges once. Theme colors, font path, drawable and
 * night mode come from the ReaderTheme given to the constructor and set no flags.
 */
package group.deny.reader.config

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable

import java.util.ArrayList

import kotlin.jvm.internal.MutablePropertyReference1Impl
import kotlin.reflect.KProperty

class OptionConfig(private var theme: ReaderTheme) {
    // 变更标志位：2 属性变更，4 语言变更
    var dirtyFlags: Int = 0
    /**
     * Shared by all ConfigProperty fields; OR keeps earlier bits, so a pending language change (4)
     * plus a font size change gives 6.
     */
    private val onPropertyChanged: () -> Unit = { dirtyFlags = dirtyFlags or 2 }

    /**
     * indentChanged, propertyChanged and langChanged come from bits 8, 2 and 4 of dirtyFlags as
     * they stood at dispatch time.
     */
    interface ConfigObserver {
        fun onConfigChanged(indentChanged: Boolean, propertyChanged: Boolean, langChanged: Boolean)
    }

    private val primaryFontSize = ConfigProperty(onPropertyChanged, 0)
    private val secondaryFontSize = ConfigProperty(onPropertyChanged, 0)
    private val marginTop = ConfigProperty(onPropertyChanged, 0)
    private val marginStart = ConfigProperty(onPropertyChanged, 0)
    private val marginEnd = ConfigProperty(onPropertyChanged, 0)
    private val marginBottom = ConfigProperty(onPropertyChanged, 0)
    private val lineSpaceExtra = ConfigProperty(onPropertyChanged, 0)
    private val paragraphSpaceExtra = ConfigProperty(onPropertyChanged, 0)
    private val marginTopExtra = ConfigProperty(onPropertyChanged, 0)
    /**
     * A plain field rather than a ConfigProperty, so setLang sets its own bit 4 instead of the
     * shared bit 2.
     */
    private var lang: LANG = LANG.zh_CN
    private val headerMarginTop = ConfigProperty(onPropertyChanged, 0)
    private val headerMarginBottom = ConfigProperty(onPropertyChanged, 0)
    private val indent = ConfigProperty(onPropertyChanged, true)
    private var fontName: String = ""
    private val justify = ConfigProperty(onPropertyChanged, true)
    private val typeface = ConfigProperty<Typeface?>(onPropertyChanged, null)
    /**
     * Created on the first addObserver call; while null, dispatchChanges still clears the flags
     * but notifies no one.
     */
    private var observers: ArrayList<ConfigObserver>? = null

    /**
     * getValue returns the lowercase code, e.g. zh_TW gives "zh_tw".
     */
    enum class LANG(private val value: String) {
        zh_CN("zh_cn"), zh_TW("zh_tw"), en_US("en_us"), es_ES("es_es");

        fun getValue(): String {
            return value
        }
    }

    companion object {
        /**
         * KProperty references handed to each delegate, indexed in the listed order from 0
         * primaryFontSize to 13 typeface; each getter and setter uses the index of its own field.
         * ConfigProperty's afterChange ignores the reference, so it does not affect the stored
         * value.
         */
        private val properties = arrayOf<KProperty<*>>(
            MutablePropertyReference1Impl(OptionConfig::class.java, "primaryFontSize", "getPrimaryFontSize()I", 0),
            MutablePropertyReference1Impl(OptionConfig::class.java, "secondaryFontSize", "getSecondaryFontSize()I", 0),
            MutablePropertyReference1Impl(OptionConfig::class.java, "marginTop", "getMarginTop()I", 0),
            MutablePropertyReference1Impl(OptionConfig::class.java, "marginStart", "getMarginStart()I", 0),
            MutablePropertyReference1Impl(OptionConfig::class.java, "marginEnd", "getMarginEnd()I", 0),
            MutablePropertyReference1Impl(OptionConfig::class.java, "marginBottom", "getMarginBottom()I", 0),
            MutablePropertyReference1Impl(OptionConfig::class.java, "lineSpaceExtra", "getLineSpaceExtra()I", 0),
            MutablePropertyReference1Impl(OptionConfig::class.java, "paragraphSpaceExtra", "getParagraphSpaceExtra()I", 0),
            MutablePropertyReference1Impl(OptionConfig::class.java, "marginTopExtra", "getMarginTopExtra()I", 0),
            MutablePropertyReference1Impl(OptionConfig::class.java, "headerMarginTop", "getHeaderMarginTop()I", 0),
            MutablePropertyReference1Impl(OptionConfig::class.java, "headerMarginBottom", "getHeaderMarginBottom()I", 0),
            MutablePropertyReference1Impl(OptionConfig::class.java, "indent", "getIndent()Z", 0),
            MutablePropertyReference1Impl(OptionConfig::class.java, "justify", "getJustify()Z", 0),
            MutablePropertyReference1Impl(OptionConfig::class.java, "typeface", "getTypeface()Landroid/graphics/Typeface;", 0))
    }

    fun getDrawable(context: Context): Drawable? {
        return theme.getDrawable(context, false)
    }

    fun getHeaderMarginBottom2(): Int {
        // The delegate returns T, here Int, and the cast unboxes it; the other getters follow the
        // same pattern with their own index.
        return headerMarginBottom.getValue(this, properties[10]) as Int
    }

    fun getHeaderMarginTop2(): Int {
        return headerMarginTop.getValue(this, properties[9]) as Int
    }

    fun isIndent(): Boolean {
        return indent.getValue(this, properties[11]) as Boolean
    }

    fun isJustify(): Boolean {
        return justify.getValue(this, properties[12]) as Boolean
    }

    fun getLineSpaceExtra2(): Int {
        return lineSpaceExtra.getValue(this, properties[6]) as Int
    }

    fun getMarginBottom2(): Int {
        return marginBottom.getValue(this, properties[5]) as Int
    }

    fun getMarginEnd2(): Int {
        return marginEnd.getValue(this, properties[4]) as Int
    }

    fun getMarginStart2(): Int {
        return marginStart.getValue(this, properties[3]) as Int
    }

    fun getMarginTop2(): Int {
        return marginTop.getValue(this, properties[2]) as Int
    }

    fun getMarginTopExtra2(): Int {
        return marginTopExtra.getValue(this, properties[8]) as Int
    }

    fun getParagraphSpaceExtra2(): Int {
        return paragraphSpaceExtra.getValue(this, properties[7]) as Int
    }

    fun getThemeTextColor(): Int {
        return theme.getTextColor()
    }

    fun getPrimaryFontSize2(): Int {
        return primaryFontSize.getValue(this, properties[0]) as Int
    }

    fun getThemeBackgroundColor(): Int {
        return theme.getBackgroundColor()
    }

    fun getSecondaryFontSize2(): Int {
        return secondaryFontSize.getValue(this, properties[1]) as Int
    }

    fun getThemeFontPath(): String {
        return theme.getFontPath()
    }

    fun isThemeNightMode(): Boolean {
        return theme.isNightMode()
    }


    fun dispatchChanges() {
        if (dirtyFlags > 0) {
            // Flags are copied and cleared before observers run, so a setter called inside
            // onConfigChanged marks a new change for the next dispatch instead of being erased.
            // E.g. f = 6 calls each observer with (false, true, true).
            val f = dirtyFlags
            dirtyFlags = 0
            observers?.let {
                for (observer in it) {
                    observer.onConfigChanged((f and 8) > 0,
                            (f and 2) > 0,
                            (f and 4) > 0)
                }
            }
        }
    }

    /**
     * No duplicate check: adding the same observer twice makes it receive each dispatch twice.
     */
    fun addObserver(observer: ConfigObserver) {
        if (observers == null) {
            observers = ArrayList()
        }
        observers?.add(observer)
    }

    fun setJustify(value: Boolean) {
        // Setting the current value leaves dirtyFlags alone, because ConfigProperty calls back
        // only when old and new differ.
        justify.setValue(this, properties[12], value)
    }

    fun setLang(lang: LANG) {
        // A call with the current language returns early, so bit 4 is not set.
        if (this.lang == lang) return
        this.lang = lang
        dirtyFlags = dirtyFlags or 4
    }

    fun setLineSpaceExtra(value: Int) {
        lineSpaceExtra.setValue(this, properties[6], value)
    }

    fun setPrimaryFontSize(value: Int) {
        primaryFontSize.setValue(this, properties[0], value)
    }
}
