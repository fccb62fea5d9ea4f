/*
 * Observable property delegate that runs onChanged after an assignment only when the new value
 * differs from the old one.
 */
package group.deny.reader.config

import kotlin.reflect.KProperty

/**
 * 对应 OptionConfig 的属性容器
 */
class ConfigProperty<T>(private val onChanged: () -> Unit, value: T) : kotlin.properties.ObservableProperty<T>(value) {

    override fun afterChange(property: KProperty<*>, oldValue: T, newValue: T) {
        if (oldValue != newValue) {
            onChanged()
        }
    }
}
