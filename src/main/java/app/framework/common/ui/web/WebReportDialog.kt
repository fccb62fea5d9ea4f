/*
 * Shows a dialog for reporting a broken web page: the user types a description and can attach a
 * screenshot read from a file path argument. Submitting sends these, with the page URL, through
 * ReportWebViewViewModel. setupViews binds each widget to an Rx stream kept in disposables. The
 * model's reportResult stream closes the dialog on success and otherwise passes an error text to
 * f_2.E.
 */
package app.framework.common.ui.web

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.motion.widget.c_2
import androidx.constraintlayout.motion.widget.f_2
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import app.framework.common.BaseDialogFragment
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.lemonovel.app.R
import databinding.DialogWebReportErrorBinding
import com.bumptech.glide.Glide
import state.UiStateKind
import com.jakewharton.rxbinding3.widget.textChangeEvents
import io.reactivex.android.schedulers.AndroidSchedulers
import java.io.File

class WebReportDialog : BaseDialogFragment<DialogWebReportErrorBinding>() {

    companion object {
        const val DEFAULT_FLAG = 0
    }

    /**
     * A missing argument gives an empty URL, and lazy reads it only on first use.
     */
    private val webUrl: String by lazy {
        arguments?.getString("web_url") ?: ""
    }

    /**
     * An empty path here means no screenshot file is ever sent on submit.
     */
    private val photoFilePath: String by lazy {
        arguments?.getString("photo_file") ?: ""
    }

    /**
     * Scoped to this dialog, so the model survives as long as the dialog's ViewModelStore.
     */
    private val viewModel by lazy {
        ViewModelProvider(this, ReportWebViewViewModel.Factory()).get(ReportWebViewViewModel::class.java)
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): DialogWebReportErrorBinding {
        return DialogWebReportErrorBinding.bind(inflater.inflate(R.layout.dialog_web_report_error, container, false))
    }

    override fun setupViews() {
        //显示已输入字数，格式为 n/500
        disposables.add(mBinding.reportErrorEditInput.textChangeEvents()
            .doOnNext {
                // Typing 12 characters gives "12/500", and the span covers str.length - 4 = 2
                // characters, coloring only the count before "/500".
                val length = it.text?.length ?: 0
                val str = String.format("%s/500", length)
                val spannableBuilder = SpannableStringBuilder(str)
                // With no text the counter stays uncolored, since color is applied only when
                // length exceeds 0.
                if (length > DEFAULT_FLAG) {
                    spannableBuilder.setSpan(
                        ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.colorAccent)), 0,
                        str.length - 4, Spanned.SPAN_INCLUSIVE_INCLUSIVE
                    )
                }
                mBinding.reportErrorCount.text = spannableBuilder
            }
            .map { it.text?.toString() ?: "" }
            .doOnNext { }
            .subscribe())

        // Both caches are skipped so the file is decoded fresh each time rather than shown from a
        // cached copy.
        Glide.with(mBinding.webReportScreenshot)
            .load(photoFilePath)
            .skipMemoryCache(true)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .into(mBinding.webReportScreenshot)
        disposables.add(
            f_2.h(mBinding.webReportErrorCb)
                .subscribe {
                    // The same checkbox later decides on submit whether the screenshot file is
                    // sent.
                    mBinding.webReportScreenshot.visibility =
                        if (mBinding.webReportErrorCb.isChecked) View.VISIBLE else View.GONE
                }
        )
        disposables.add(
            f_2.h(mBinding.reportClose)
                .subscribe {
                    dismiss()
                }
        )
        disposables.add(
            f_2.h(mBinding.submit)
                .subscribe {
                    // The description is trimmed before sending.
                    val desc = mBinding.reportErrorEditInput.text.toString().trim()
                    // A checked box with a blank path still reports a null file.
                    if (mBinding.webReportErrorCb.isChecked) {
                        viewModel.report(
                            desc, webUrl,
                            if (photoFilePath.isNotBlank()) File(photoFilePath) else null
                        )
                    } else {
                        viewModel.report(desc, webUrl, null)
                    }
                }
        )
        val reportResult = viewModel.reportResult
        // Results are moved to the main thread because the handler dismisses the dialog or touches
        // the context.
        disposables.add(
            c_2.b(reportResult, reportResult)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    if (it.kind == UiStateKind.Success) {
                        dismiss()
                    } else {
                        // A null or empty desc counts as 0, which is not above 0, so the common
                        // error text is shown instead.
                        if ((it.data?.desc?.length ?: DEFAULT_FLAG) > DEFAULT_FLAG) {
                            f_2.E(requireContext(), it.data?.desc)
                        } else {
                            f_2.E(requireContext(), getString(R.string.error_hint_text_common))
                        }
                    }
                }
                .subscribe()
        )
    }

    override fun onResume() {
        super.onResume()
        val metrics = resources.displayMetrics
        // Width is 83% of the screen, e.g. 1080 px gives 896 px. It is reapplied on each resume,
        // with the height wrapping the content.
        dialog?.window?.setLayout((metrics.widthPixels * 0.83).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
    }

}
