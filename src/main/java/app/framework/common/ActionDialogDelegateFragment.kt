package app.framework.common

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.framework.common.view.actiondialog.ActionDialog
import com.elritix.data.useraction.network.model.UserActionPopActionDetailModel
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * View-less host of a page's action dialog, found again by its tag on later resumes: asks the
 * backend for the page's action and shows its dialog unless it was shown in the last day.
 */
class ActionDialogDelegateFragment : Fragment() {
    var page: String = ""
    private val viewModel by lazy { ViewModelProvider(this, BaseFragmentViewModel.Factory()).get(BaseFragmentViewModel::class.java) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestPage(requireArguments().getString("page").orEmpty())
    }

    fun requestPage(page: String) {
        this.page = page
        val repository = viewModel.repository
        viewModel.disposables.add(repository.getUserActionDialogPageData(page)
            .flatMapMaybe { map -> (map as Map<*, *>).values.firstOrNull()?.let { it as UserActionPopActionDetailModel }?.let { action ->
                repository.getUserActionDialogPageShowTime(action.id).firstElement().filter { due(it as Int) }.map { action }
            } ?: io.reactivex.Maybe.empty() }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ show(it) }, {}))
    }

    private fun show(action: UserActionPopActionDetailModel) {
        val manager = requireActivity().supportFragmentManager
        if (manager.isStateSaved || manager.findFragmentByTag("ActionDialog") != null) return
        ActionDialog.of(action).show(manager, "ActionDialog")
        ViewModelDisposeRunnable(viewModel, action.id).run()
    }

    companion object {
        /** A dialog shows again a day (in seconds) after it was last shown; 0 is never. */
        fun due(shownAt: Int, now: Long = System.currentTimeMillis() / 1000L) = shownAt == 0 || now - shownAt >= 24 * 60 * 60
    }
}
