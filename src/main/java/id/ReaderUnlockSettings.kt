package id

/**
 * The reader's look as the unlock dialog draws with it.
 */
class ReaderUnlockSettings(val style: Style) {
    interface Style {
        fun themeKey(): String

        fun primaryTextColor(): Int

        fun secondaryTextColor(): Int
    }
}
