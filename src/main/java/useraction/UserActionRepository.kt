package useraction

/**
 * The action dialogs' repository as the fragments' view model names it.
 */
typealias UserActionRepository = repository.UserActionDialogRepository
