package app.framework.common.ui.web

/** What the web page's menu asks for. */
enum class Action { FORWARD, BACK, REPORT }
