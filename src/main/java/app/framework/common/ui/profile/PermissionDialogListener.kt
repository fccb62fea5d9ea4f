/*
 * Handles the permission dialog's button by asking for the permission again while the fragment can
 * still ask. Otherwise it sends the user to this app's system settings page. The index of the
 * clicked button is ignored.
 */
package app.framework.common.ui.profile

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.provider.Settings

class PermissionDialogListener(private val fragment: ProfileFragment) : DialogInterface.OnClickListener {
	override fun onClick(dialog: DialogInterface,anwser: Int) {
		ProfileFragment.INITIAL_VALUE
		if (fragment.canRequestPermission()) {
			fragment.requestPermission()
		} else {
			val intent = Intent().apply {
				action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
				// Builds a package URI from this app's package name, for example
				// package:com.example.app, so the settings screen opens for this app only.
				data = Uri.parse("package:%s".format(fragment.requireActivity().packageName))
			}
			fragment.startActivity(intent)
		}
	}
}
