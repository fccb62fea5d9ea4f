package group.deny.reader.config

import kotlin.reflect.KProperty

/**
 * 对应 OptionConfig 的属性容器
 */
class ConfigProperty<T>(private val onChanged: () -> Unit, value: T) : ee.a_2<T>(value) {

    /**
     * Called with the old and new value; equal values, including null to null, do not mark the
     * config dirty.
     */
    override fun a(oldValue: T, newValue: T, property: KProperty<*>) {
        if (oldValue != newValue) {
            onChanged()
        }
    }
}
