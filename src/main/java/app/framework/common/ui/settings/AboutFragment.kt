/*
 * Fills the about screen with a fixed version label, a toolbar back button and an update check. It
 * also has rows that open the terms and privacy pages in ActivityCenterActivity through its "url"
 * extra.
 */
package app.framework.common.ui.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import app.framework.common.BaseViewBindingFragment

import com.lemonovel.app.R

import databinding.FragmentAboutBinding

class AboutFragment : BaseViewBindingFragment<androidx.viewbinding.ViewBinding>() {

    /**
     * The binding is typed as plain ViewBinding, so onViewCreated casts it back to
     * FragmentAboutBinding before it touches any views.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): androidx.viewbinding.ViewBinding = FragmentAboutBinding.bind(
        inflater.inflate(R.layout.about_frag, container, false)
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val mBinding = binding as FragmentAboutBinding
        mBinding.apply {
            txtversion.text = "Ver 1.6.3 build 2118d12ed8"
            toolbar.setNavigationOnClickListener { requireActivity().onBackPressed() }
            checkUpdate.setOnClickListener { checkUpdate(requireActivity()) }
            itemTxtTerms.setOnClickListener { requireContext().startActivity<ActivityCenterActivity>("url" to H5Url.TERMS_URL) }
            itemTxtPrivacy.setOnClickListener { requireContext().startActivity<ActivityCenterActivity>("url" to H5Url.PRIVACY_URL) }
        }
    }
}
