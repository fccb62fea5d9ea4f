package app.start

import app.framework.common.injection.RepositoryProvider
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin

/**
 * Robolectric keeps static state between tests but creates a new Application for each: this makes
 * each test's MatrixApplication inject afresh, as a new process would.
 */
class FreshProcess : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        RepositoryProvider.initialized = false
    }
}
