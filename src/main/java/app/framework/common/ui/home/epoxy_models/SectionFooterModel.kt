/*
 * A section's footer as a full-width text line, bound by TextItemModel.
 */
package app.framework.common.ui.home.epoxy_models

class SectionFooterModel : TextItemModel()
