/*
 * A full-width text row showing a notice, clickable once onClick is set.
 */
package app.framework.common.ui.payment.epoxy_models

class NoticeItemModel(notice: CharSequence) : TextItemModel(notice)
