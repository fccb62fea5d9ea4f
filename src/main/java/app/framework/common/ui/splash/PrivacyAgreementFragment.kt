/*
 * Shows the privacy-agreement text with a tappable policy link and agree and disagree buttons,
 * then hands the user to the main screen when the shared agreement flag turns false. The view
 * binding exists only between onCreateView and onDestroyView, so every binding!! use has to stay
 * inside the view's lifetime. The back callback is tied to this fragment's lifecycle, so it is
 * active only while the fragment is started and is dropped when the fragment is destroyed.
 */
package app.framework.common.ui.splash

import android.content.Context
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.motion.widget.e_2
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.Transformations
import app.framework.common.SdkManager
import app.framework.common.ui.bookdetail.DialogClickListener
import app.framework.common.ui.bookdetail.ToolbarClickListener
import app.framework.common.ui.main.MainActivity
import app.framework.common.ui.main.MainViewModel
import com.lemonovel.app.R
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import config.ServiceUrls
import databinding.DialogPrivacyAgreementBinding
import deeplink.DeepLinkHandler
import group.deny.app.util.SpannableLinkHelper
import org.json.JSONObject

/**
 * Shown in place of the activity's content on the first open. It leaves for the main screen once
 * SdkManager.showAgreeDialog turns false.
 */
class PrivacyAgreementFragment : Fragment(), ScreenAutoTracker {

    /**
     * Scoped to the activity through requireActivity, so other fragments of the same activity
     * share this instance, and it must not be read before the fragment is attached.
     */
    private val viewModel: MainViewModel by lazy {
        ViewModelProvider(requireActivity(), MainViewModel.Factory()).get(MainViewModel::class.java)
    }
    /**
     * Set in onCreateView and cleared in onDestroyView, so the fragment does not keep views alive
     * after they are torn down.
     */
    private var binding: DialogPrivacyAgreementBinding? = null

    override fun getScreenUrl(): String = "privacy_agreement"

    override fun getTrackProperties(): JSONObject = e_2.g("\$title", "privacy_agreement")

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Back presses pop the parent manager's back stack instead of taking the activity's
        // default back behaviour.
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    parentFragmentManager.popBackStack()
                }
            }
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates with attachToRoot false because the fragment manager attaches the returned root
        // itself.
        return DialogPrivacyAgreementBinding.bind(inflater.inflate(R.layout.dialog_privacy_agreement, container, false)).also {
            binding = it
        }.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val text = requireContext().resources.getString(R.string.splash_privacy_desc)
        SpannableLinkHelper(text).apply {
            prepare()
            listener = object : SpannableLinkHelper.LinkClickListener {
                override fun onLinkClick(url: String) {
                    // The clicked url argument is ignored, so every link in the text opens the
                    // privacy policy address.
                    DeepLinkHandler().openUri(requireContext(), ServiceUrls.PRIVACY_POLICY)
                }
            }
        }.let { linkHelper ->
            binding!!.contentText.movementMethod = LinkMovementMethod.getInstance()
            // The movement method set on the line above is what lets the link spans in the built
            // text receive taps.
            binding!!.contentText.text = linkHelper.build(requireContext(), 0)
        }

        binding!!.agreeButton.setOnClickListener(DialogClickListener(this, 27))

        binding!!.disagreeButton.setOnClickListener(ToolbarClickListener(this, 27))

        // Go on to the main screen once the flag turns false.
        Transformations.distinctUntilChanged(SdkManager.showAgreeDialog).observe(viewLifecycleOwner) {
            // The view is the lifecycle owner, so this observer lives only as long as this view.
            if (!it) {
                // LiveData hands its current value to a new observer, so a flag that is already
                // false when the view is created navigates at once. distinctUntilChanged stops
                // repeated false values from starting the main screen twice. Finishing after the
                // start drops this screen, so back from the main screen does not return here.
                MainActivity.start(requireContext(), true)
                requireActivity().finish()
            }
        }

    }

    companion object {
        private const val NO_FLAG = 0
    }

}
