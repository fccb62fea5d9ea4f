/*
 * A topic shown as a full-width text line, bound by TextItemModel unchanged.
 */
package app.framework.common.ui.home.epoxy_models

class TopicModel : TextItemModel()
