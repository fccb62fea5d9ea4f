/*
 * A book cell, three to a row; both getters return index.
 */
package app.framework.common.ui.home.epoxy_models

class TripleBookModel : BookCellModel(3) {
    val tripleIndex get() = index
    val position get() = index
}
