// Stand-in for the Facebook SDK's internal UserSettingsManager: automatic event logging is off.
package u3

object z_2 {
    fun b(): Boolean = false
}
