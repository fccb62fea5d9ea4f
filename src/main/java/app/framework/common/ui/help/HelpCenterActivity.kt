/*
 * HelpCenterActivity and FeedBackActivity are one class under two names.
 */
package app.framework.common.ui.help

typealias HelpCenterActivity = FeedBackActivity
