// Stand-in for Material's package-private ClearTextEndIconDelegate: the edit text it clears; no icon to refresh.
package com.google.android.material.textfield

import android.widget.EditText

class c_2(@JvmField var i: EditText?) {
    fun q() {}
}
