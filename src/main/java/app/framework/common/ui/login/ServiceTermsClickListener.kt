/*
 * Opens the service terms page in ExternalWebActivity on any link click, ignoring the clicked url
 * and using the fragment's context.
 */
package app.framework.common.ui.login

import app.framework.common.ui.web.ExternalWebActivity
import config.ServiceUrls
import group.deny.app.util.SpannableLinkHelper

class ServiceTermsClickListener(private val fragment: LoginFragment) : SpannableLinkHelper.LinkClickListener {
  override fun onLinkClick(url: String) {
    ExternalWebActivity.start(fragment.requireContext(), ServiceUrls.SERVICE_TERMS)
  }
}
