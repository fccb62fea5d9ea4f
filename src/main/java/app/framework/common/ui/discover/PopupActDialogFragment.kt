/*
 * Shows a popup act's image in a dialog. mPopupAct must be set before the view is created, or the
 * dialog dismisses itself at once. Taps on the image are sorted by AreaClickView against the act's
 * cancel and confirm rectangles. Cancel dismisses the dialog, confirm opens the act's url through
 * DeepLinkHandler, and outside taps do nothing. The width is set in onStart to a fraction of the
 * screen.
 */
package app.framework.common.ui.discover

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.os.bundleOf

import app.framework.common.BaseDialogFragment
import app.framework.common.ui.login.LoginActivity
import app.framework.common.widgets.AreaClickView

import com.lemonovel.app.R

import databinding.DialogPopupActBinding

import deeplink.DeepLinkHandler

import com.bumptech.glide.Glide

import group.deny.app.analytics.AnalyticsHolder

import app.model.PopupAct

class PopupActDialogFragment : BaseDialogFragment<DialogPopupActBinding>() {

    lateinit var mPopupAct: PopupAct

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): DialogPopupActBinding {
        return DialogPopupActBinding.bind(inflater.inflate(R.layout.dialog_popup_act, container, false))
    }

    override fun setupViews() {
    }

    override fun onStart() {
        super.onStart()
        // For example, a 1080 px wide screen gives 1080 × 0.752 = 812.16, truncated to 812 px; the
        // height wraps the content.
        val width = (requireContext().resources.displayMetrics.widthPixels * 0.752).toInt()
        dialog?.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reading an unset lateinit throws, and a fragment the system recreates is a new instance
        // where this field was never set.
        if (this::mPopupAct.isInitialized) {
            binding!!.popupImage.setOnAreaClickListener(object : AreaClickView.OnAreaClickListener {

                override fun onOutsideClick() {
                }

                override fun onConfirmClick() {
                    val handler = DeepLinkHandler()
                    // Falls back to the login screen when the link isn't handled.
                    if (handler.open(requireContext(), mPopupAct.url)) {
                        // The click is logged and the dialog dismissed only after a successful
                        // open; on failure the dialog stays up while login starts.
                        val eventId = mPopupAct.id.toString()
                        AnalyticsHolder.mFbLogger.a(
                            bundleOf("position" to "main", "event_id" to eventId),
                            "event_dialog_click"
                        )
                        dismiss()
                    } else {
                        startActivity(Intent(requireContext(), LoginActivity::class.java))
                    }
                }

                override fun onCancelClick() {
                    dismiss()
                }
            }, mPopupAct.cancelRectF, mPopupAct.confirmRectF)

            // The placeholder shows until the act's image has loaded.
            Glide.with(requireContext())
                .load(mPopupAct.image)
                .placeholder(R.drawable.place_holder_cover)
                .into(binding!!.popupImage)
        } else {
            dismiss()
        }
    }
}
