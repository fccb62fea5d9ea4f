/*
 * Shows a two-button dialog whose title, message, button texts and left button look come from its
 * arguments Bundle, which newInstance fills. Each text falls back to a string resource when its
 * key is absent, and newInstance leaves blank strings out so they fall back too. A click runs
 * onLeftClick or onRightClick when one is set and otherwise dismisses, so a set callback must
 * dismiss the dialog itself. onStart then widens the window to 83% of the screen.
 */
package app.framework.common.ui.settings

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import app.framework.common.BaseDialogFragment

import databinding.DialogCommonTwoBinding

class CommonTwoDialog : BaseDialogFragment<DialogCommonTwoBinding>() {

    /**
     * Read lazily on first use in setupViews, when arguments and context exist; the tips string is
     * used only when the key is missing.
     */
    private val titleText by lazy {
        arguments?.getString(
            DLG_TITLE,
            context?.resources?.getString(com.lemonovel.app.R.string.tips)
        )
    }
    private val contentText by lazy { arguments?.getString(DLG_CONTENT, "") }

    private val leftText by lazy {
        arguments?.getString(
            DLG_LEFT,
            context?.resources?.getString(com.lemonovel.app.R.string.cancel_cap)
        )
    }

    private val rightText by lazy {
        arguments?.getString(
            DLG_RIGHT,
            context?.resources?.getString(com.lemonovel.app.R.string.confirm_cap)
        )
    }

    private val leftBackground by lazy {
        arguments?.getInt(
            DLG_LEFT_BG_STYLE,
            com.lemonovel.app.R.drawable.bg_stroke_605c64_20
        )
    }

    /**
     * newInstance never stores this key, so the value stays 0 unless the Bundle is filled
     * elsewhere.
     */
    private val leftTextColor by lazy {
        arguments?.getInt(DLG_LEFT_TEXT_COLOR, 0)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(
            requireContext(),
            com.lemonovel.app.R.style.Theme_AppCompat_Dialog_Loading_Fullscreen
        )
    }

    /**
     * Plain fields, not saved in the arguments, so they are lost if the fragment is recreated and
     * must then be set again.
     */
    var onLeftClick: (() -> Unit)? = null

    var onRightClick: (() -> Unit)? = null

    /** The confirm (right) button's action, as onRightClick. */
    var confirmListener: (() -> Unit)?
        get() = onRightClick
        set(value) { onRightClick = value }
    override fun setupViews() {
        val mBinding = binding as DialogCommonTwoBinding
        with(mBinding) {

            tvTitle.text = titleText
            tvContent.text = contentText
            tvCancel.text = leftText
            tvConfirm.text = rightText

            leftBackground?.let {
                tvCancel.setBackgroundResource(it)
            }

            // A null value skips the let block and 0 fails the check, so only a non-zero color is
            // applied.
            if (leftTextColor == null || leftTextColor != 0) {
                leftTextColor?.let {
                    tvCancel.setTextColor(it)
                }
            }

            tvCancel.setOnClickListener {
                // invoke() returns Unit, which is non-null, so the elvis branch runs only when
                // onLeftClick is null, and it then dismisses.
                onLeftClick?.invoke() ?: run {
                    dismiss()
                }
            }

            tvConfirm.setOnClickListener {
                onRightClick?.invoke() ?: run {
                    dismiss()
                }
            }
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        DialogCommonTwoBinding.bind(
            inflater.inflate(
                com.lemonovel.app.R.layout.dialog_common_two_layout, container, false
            )
        )

    override fun onStart() {
        super.onStart()
        // For example, a 1080-pixel-wide screen gives a width of 896 pixels (1080 × 0.83 = 896.4,
        // truncated).
        val width = (requireContext().resources.displayMetrics.widthPixels * 0.83f).toInt()
        dialog?.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    companion object Factory {
        private const val DLG_TITLE = "dialog_title"
        private const val DLG_CONTENT = "dialog_content"
        private const val DLG_LEFT = "left_content"
        private const val DLG_RIGHT = "right_content"
        private const val DLG_LEFT_BG_STYLE = "left_btn_style"
        private const val DLG_LEFT_TEXT_COLOR = "left_text_color"

        /** A dialog whose confirm (right) button reads confirmText. */
        fun newInstance(title: String?, content: String?, confirmText: String) =
            newInstance(title, content, right = confirmText)

        /**
         * All strings default to empty, and blank ones are not stored, so the dialog shows its
         * resource defaults for them.
         */
        fun newInstance(
            title: String? = "",
            content: String? = "",
            left: String? = "",
            right: String? = "",
            leftBgStyle: Int = com.lemonovel.app.R.drawable.bg_stroke_605c64_20
        ): CommonTwoDialog {
            return CommonTwoDialog().apply {
                setArguments(Bundle().apply {
                    if (!title.isNullOrBlank()) putString(DLG_TITLE, title)
                    if (!content.isNullOrBlank()) putString(DLG_CONTENT, content)
                    if (!left.isNullOrBlank()) putString(DLG_LEFT, left)
                    if (!right.isNullOrBlank()) putString(DLG_RIGHT, right)
                    // Always stored, so leftBackground never needs its own fallback when the
                    // dialog is built by newInstance.
                    putInt(DLG_LEFT_BG_STYLE, leftBgStyle)
                })
            }
        }
    }
}
