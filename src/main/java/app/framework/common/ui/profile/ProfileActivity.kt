/*
 * Hosts a single ProfileFragment that fills the activity's content root.
 */
package app.framework.common.ui.profile

import android.os.Bundle

import androidx.appcompat.app.c0_2

import app.framework.common.BaseActivity

class ProfileActivity : BaseActivity() {
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		val fragmentManager = supportFragmentManager
		c0_2.a(fragmentManager, fragmentManager).also {
			// android.R.id.content is the activity's root content view, so no layout file is
			// needed, and replace swaps out whatever fragment was already in it.
			it.replace(android.R.id.content, ProfileFragment(), null)
		}.commit()
	}

	companion object {
		const val INITIAL_VALUE = 0
	}
}
