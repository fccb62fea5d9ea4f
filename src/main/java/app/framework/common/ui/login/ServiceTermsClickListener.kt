package app.framework.common.ui.login

import app.framework.common.ui.web.ExternalWebActivity
import config.ServiceUrls
import group.deny.app.util.LinkSpanHelper

class ServiceTermsClickListener(private val fragment: LoginFragment) : LinkSpanHelper.OnLinkClickListener {
  /**
   * The clicked url is ignored; every link opens the fixed service terms page.
   */
  override fun onLinkClick(url: String) {
    ExternalWebActivity.start(fragment.requireContext(), ServiceUrls.SERVICE_TERMS)
  }
}
