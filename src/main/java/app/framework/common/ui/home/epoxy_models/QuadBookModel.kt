/*
 * A book cell, four to a row; both getters return index.
 */
package app.framework.common.ui.home.epoxy_models

class QuadBookModel : BookCellModel(4) {
    val quadIndex get() = index
    val position get() = index
}
