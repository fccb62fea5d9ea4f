/*
 * Rx Action that, when run, passes position to the view model repository's completeAction.
 */
package app.framework.common

class ViewModelDisposeRunnable(
    val viewModel: BaseFragmentViewModel,
    val position: Int
) : io.reactivex.functions.Action {
    override fun run() {
        viewModel.repository.completeAction(position)
    }
}
