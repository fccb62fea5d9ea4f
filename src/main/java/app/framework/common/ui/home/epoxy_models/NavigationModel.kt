package app.framework.common.ui.home.epoxy_models

/**
 * One entry of the store's navigation strip, four to a row.
 */
class NavigationModel : TextItemModel() {
    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int) = totalSpanCount / 4
}
