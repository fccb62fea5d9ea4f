/*
 * A book cell, two to a row; both getters return index.
 */
package app.framework.common.ui.home.epoxy_models

class BookPairModel : BookCellModel(2) {
    val pairIndex get() = index
    val position get() = index
}
