/*
 * Supplies the Kotlin runtime's default Random, choosing an implementation by the Android SDK
 * level, which is read once by reflection.
 */
package sdk.random

import kotlin.internal.PlatformImplementations
import kotlin.random.Random
import kotlin.random.FallbackThreadLocalRandom
import random.ThreadLocalRandomSource

open class RandomProvider : PlatformImplementations() {
    final override fun defaultPlatformRandom(): Random {
        // A null sdkInt makes the comparison null rather than true, so ThreadLocalRandomSource is
        // used; level 33 selects FallbackThreadLocalRandom.
        return if (SdkVersion.sdkInt?.let { it < 34 } == true) {
            FallbackThreadLocalRandom()
        } else {
            ThreadLocalRandomSource()
        }
    }

    object SdkVersion {
        // SDK_INT looked up by reflection; null when unavailable or not positive.
        @JvmField
        val sdkInt: Int? = try {
            // The static field is read with a null receiver, and as? yields null rather than
            // throwing when the value isn't an Int.
            Class
                .forName("android.os.Build\$VERSION")
                .getField("SDK_INT")
                .get(null) as? Int
        } catch (e: Throwable) {
            null
        }.takeIf { it != null && it > 0 }
    }
}
