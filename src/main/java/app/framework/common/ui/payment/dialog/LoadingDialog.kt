/*
 * Shows a loading dialog anchored to the bottom of the screen on a transparent background; back
 * press can cancel it, but taps outside cannot.
 */
package app.framework.common.ui.payment.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.widget.TextView
import com.lemonovel.app.R

class LoadingDialog(context: Context) : Dialog(context, R.style.Theme_AppCompat_Dialog_Loading_Transparent) {

    private var messageView: TextView? = null
    /**
     * Setting message before onCreate only stores it; onCreate copies it into the view, and later
     * sets update the TextView directly.
     */
    var message: CharSequence? = null
        set(value) { field = value; messageView?.text = value }

    init {
        setCancelable(true)
        setCanceledOnTouchOutside(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_payment_loading_bottom)
        messageView = findViewById<TextView>(R.id.loading_message).apply { text = message }
        window?.setGravity(Gravity.BOTTOM)
    }

    override fun onStart() {
        super.onStart()
        window?.setBackgroundDrawableResource(R.color.transparent)
    }
}
