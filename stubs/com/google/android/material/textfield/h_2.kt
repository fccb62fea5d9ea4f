// Stand-in for Material's package-private PasswordToggleEndIconDelegate: the edit text it toggles; no icon to refresh.
package com.google.android.material.textfield

import android.widget.EditText

class h_2(@JvmField var f: EditText?) {
    fun q() {}
}
