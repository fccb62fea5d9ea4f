/*
 * Shows a rules dialog with a title, a scrollable description and a close button. The title and
 * description are read from the fragment arguments under PARAM_TITLE and PARAM_DESC. The view
 * binding is created in onCreateView, used in onViewCreated and cleared in onDestroyView. onStart
 * sets the window width to a fraction of the screen width.
 */
package app.framework.common.ui.dialog

import android.app.Dialog
import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import com.lemonovel.app.R
import w1.NormalRulesDialogBinding

class NormalRulesDialog : DialogFragment() {
	private var binding: NormalRulesDialogBinding? = null
	/**
	 * Read lazily from arguments on first use; it is null when there are no arguments or no such
	 * key, and then the layout's own text stays.
	 */
	private val title by lazy {
		arguments?.getString(PARAM_TITLE)
	}
	private val desc by lazy {
		arguments?.getString(PARAM_DESC)
	}

	override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
		return Dialog(requireContext(), R.style.Theme_AppCompat_Dialog_Loading_Fullscreen)
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		val view = inflater.inflate(R.layout.normal_rules_dialog, container, false)
		binding = NormalRulesDialogBinding.bind(view)
		return binding!!.root
	}

	override fun onDestroyView() {
		// Cleared so the binding does not outlive its view; any binding!! access after this
		// throws.
		binding = null
		super.onDestroyView()
	}

	override fun onStart() {
		super.onStart()
		val metrics = requireContext().resources.displayMetrics
		// Done in onStart because the dialog window exists by then; a 1080px-wide screen gives
		// 1080 * 0.77 = 831.6, truncated to 831px, while height wraps content.
		dialog?.window?.setLayout((metrics.widthPixels * 0.77).toInt(), WindowManager.LayoutParams.WRAP_CONTENT)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// Lets a description longer than the text view's height scroll inside it.
		binding!!.ruleDesc.movementMethod = ScrollingMovementMethod.getInstance()
		title?.let {
			binding!!.ruleTitle.text = it
		}
		desc?.let {
			binding!!.ruleDesc.text = it
		}
		binding!!.ruleClose.setOnClickListener{
			dismiss()
		}
	}

	companion object {
		internal const val PARAM_TITLE = "rule_title"
		internal const val PARAM_DESC = "rule_desc"
	}
}
