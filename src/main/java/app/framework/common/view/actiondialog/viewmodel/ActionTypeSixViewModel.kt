package app.framework.common.view.actiondialog.viewmodel

import app.framework.common.ui.library.RecommendDialogViewModel

/**
 * The view model of the action dialog of type 6 (books to add to the library): the recommend
 * dialog's view model, whose factory names it so.
 */
typealias ActionTypeSixViewModel = RecommendDialogViewModel
