/*
 * An AccelerateInterpolator with the default factor, kept as its own type.
 */
package anim

import android.view.animation.AccelerateInterpolator

class FadeOutInterpolator : AccelerateInterpolator()
