/*
 * A text item model for a section title, passed unchanged to TextItemModel.
 */
package app.framework.common.ui.payment.epoxy_models

class SectionTitleModel(title: String) : TextItemModel(title)
