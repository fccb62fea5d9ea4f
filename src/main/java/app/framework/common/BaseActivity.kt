/*
 * Base activity; runAction simply invokes the given action on the calling thread.
 */
package app.framework.common

import androidx.appcompat.app.AppCompatActivity

abstract class BaseActivity : AppCompatActivity() {
    fun runAction(action: () -> Unit) = action()

    class ActionEvent
}
