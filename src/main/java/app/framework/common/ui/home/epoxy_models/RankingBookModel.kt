/*
 * A ranking book cell, two to a row; both getters return index.
 */
package app.framework.common.ui.home.epoxy_models

class RankingBookModel : BookCellModel(2) {
    val rankingIndex get() = index
    val position get() = index
}
