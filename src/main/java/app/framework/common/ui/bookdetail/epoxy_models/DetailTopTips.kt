package app.framework.common.ui.bookdetail.epoxy_models

/**
 * A tip over the detail page, such as a time-limited free read; its link runs listener.
 */
class DetailTopTips(val text: String, val listener: () -> Unit)
