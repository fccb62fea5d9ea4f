package app.framework.common.ui.web

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebViewClient
import androidx.core.os.bundleOf
import app.framework.common.BaseViewBindingFragment
import databinding.ExternalWebBinding

/**
 * A web page inside an app screen.
 */
class ExternalWebFragment : BaseViewBindingFragment<ExternalWebBinding>() {
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = ExternalWebBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val webView = binding!!.webView
        webView.settings.javaScriptEnabled = true
        webView.webViewClient = WebViewClient()
        webView.loadUrl(requireArguments().getString("url").orEmpty())
    }

    companion object {
        fun newInstance(url: String, showToolbar: Boolean, embedded: Boolean) = ExternalWebFragment().apply {
            arguments = bundleOf("url" to url, "show_toolbar" to showToolbar, "embedded" to embedded)
        }
    }
}
