/*
 * An AppCompatActivity with nothing added, for subclasses to extend.
 */
package app.framework.common

import androidx.appcompat.app.AppCompatActivity

abstract class BaseConfigActivity : AppCompatActivity()
