/*
 * A BannerView subclass that adds only an empty BannerListener interface and no other members.
 */
package app.framework.common.widgets

import android.content.Context
import android.util.AttributeSet
import elritix.io.component.widget.BannerView

class RecommendBannerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    BannerView(context, attrs) {

    interface BannerListener
}
