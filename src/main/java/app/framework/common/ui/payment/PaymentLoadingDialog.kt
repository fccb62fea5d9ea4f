/*
 * Shows a centered loading dialog on a transparent background whose message can be set before or
 * after showing: onCreate copies the stored message into the layout, and later assignments update
 * the view directly.
 */
package app.framework.common.ui.payment

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.widget.TextView
import com.lemonovel.app.R

class PaymentLoadingDialog(context: Context) : Dialog(context, R.style.Theme_AppCompat_Dialog_Loading_Transparent) {
    var message: CharSequence? = null
        set(value) {
            field = value
            // Before onCreate sets the layout the lookup yields null, so the value is only stored.
            findViewById<TextView>(R.id.loading_message)?.text = value
        }

    init {
        // The back button can dismiss it, but a tap outside cannot.
        setCancelable(true)
        setCanceledOnTouchOutside(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_payment_loading)
        findViewById<TextView>(R.id.loading_message).text = message
        window?.setGravity(Gravity.CENTER)
    }

    override fun onStart() {
        super.onStart()
        window?.setBackgroundDrawableResource(R.color.transparent)
    }
}
