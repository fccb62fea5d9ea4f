// Stand-in for the Facebook SDK's FacebookSdk context, under the name the code gives it: the SDK is never initialized here.
package sdk

import android.content.Context

object SdkContext {
    @JvmStatic
    fun getApplicationContext(): Context = throw IllegalStateException("The SDK has not been initialized")
}
