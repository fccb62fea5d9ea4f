package app.framework.common

/**
 * When run, marks the action at position as completed.
 */
class ViewModelDisposeRunnable(
    val viewModel: BaseFragmentViewModel,
    val position: Int
) : qd.a_2 {
    override fun run() {
        viewModel.repository.completeAction(position)
    }
}
