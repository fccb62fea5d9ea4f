/*
 * Sets up a WebView with JavaScript on and loads the url argument. The web client posts main-frame
 * load errors to the fragment's WebDataViewModel. The chrome client feeds page progress to the
 * progress bar and the page title to the toolbar. Toolbar menu clicks go to a dispatcher object.
 * moreDialog builds a MenuDialog whose actions step through the WebView's history or open
 * WebReportDialog with the current URL.
 */
package app.framework.common.ui.web

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import app.framework.common.BaseViewBindingFragment
import com.lemonovel.app.R
import databinding.ExternalWebBinding

/**
 * A web page inside an app screen; with the toolbar, refresh and a more menu (forward, back,
 * report).
 */
class ExternalWebFragment : BaseViewBindingFragment<ExternalWebBinding>() {
    /**
     * Throws when there is no view; the WebView callbacks use the nullable binding instead because
     * they can fire late.
     */
    val mBinding get() = binding!!
    private val webData: WebDataViewModel by viewModels()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = ExternalWebBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val webView = mBinding.webView
        webView.settings.javaScriptEnabled = true
        webView.webViewClient = object : WebViewClient() {
            override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
                // A failed subresource, such as an image, is ignored; only a failure of the page
                // itself becomes an error message.
                if (request.isForMainFrame) webData.errorMessage.value = error.description.toString()
            }
        }
        webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                // The bar hides only at 100: a progress of 42 shows it filled to 42, and 100 hides
                // it.
                binding?.progressBar?.apply { progress = newProgress; visibility = if (newProgress < 100) View.VISIBLE else View.GONE }
            }

            override fun onReceivedTitle(view: WebView, title: String?) {
                binding?.toolbar?.title = title
            }
        }
        mBinding.toolbar.visibility = if (requireArguments().getBoolean("show_toolbar")) View.VISIBLE else View.GONE
        mBinding.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_24dp)
        mBinding.toolbar.setNavigationOnClickListener { requireActivity().onBackPressed() }
        mBinding.toolbar.inflateMenu(R.menu.web_menu)
        mBinding.toolbar.setOnMenuItemClickListener(app.framework.common.ui.download.manage.FragmentCallbackDispatcher(this, 2))
        webView.loadUrl(requireArguments().getString("url").orEmpty())
    }

    fun moreDialog() = MenuDialog().apply {
        onAction = { action ->
            val webView = this@ExternalWebFragment.mBinding.webView
            when (action) {
                Action.FORWARD -> if (webView.canGoForward()) webView.goForward()
                // With no history left, back closes the activity instead.
                Action.BACK -> if (webView.canGoBack()) webView.goBack() else this@ExternalWebFragment.requireActivity().finish()
                // The report gets the WebView's current URL, which can be null before any page has
                // loaded.
                Action.REPORT -> WebReportDialog().apply { arguments = bundleOf("web_url" to webView.url) }
                    .show(this@ExternalWebFragment.childFragmentManager, "WebReportDialog")
            }
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0

        /**
         * Values go into the arguments bundle so they survive the fragment being recreated.
         */
        fun newInstance(url: String, showToolbar: Boolean, embedded: Boolean) = ExternalWebFragment().apply {
            arguments = bundleOf("url" to url, "show_toolbar" to showToolbar, "embedded" to embedded)
        }
    }
}
