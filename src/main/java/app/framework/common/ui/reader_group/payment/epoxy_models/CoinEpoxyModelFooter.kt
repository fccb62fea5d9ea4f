/*
 * Text row holding the balance under the payment products.
 */
package app.framework.common.ui.reader_group.payment.epoxy_models

import app.framework.common.ui.payment.epoxy_models.TextItemModel

class CoinEpoxyModelFooter(text: String) : TextItemModel(text)
