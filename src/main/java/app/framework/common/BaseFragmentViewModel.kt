/*
 * Holds a user-action repository, a PublishSubject of BaseActivity.ActionEvent values and a
 * CompositeDisposable whose subscriptions are cleared when the ViewModel is cleared; the nested
 * Factory builds it from RepositoryProvider.
 */
package app.framework.common

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.injection.RepositoryProvider
import com.elritix.data.useraction.UserActionDialogDataRepository
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import useraction.UserActionRepository

class BaseFragmentViewModel constructor(repository: UserActionDialogDataRepository) : ViewModel() {
    val repository: UserActionRepository = repository
    val actionSubject: PublishSubject<BaseActivity.ActionEvent> = PublishSubject.create()
    val disposables = CompositeDisposable()

    override fun onCleared() {
        disposables.clear()
    }

    /**
     * Any requested class that BaseFragmentViewModel can be assigned to, such as ViewModel itself,
     * gets a new instance; any other class throws ClassCastException.
     */
    class Factory : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(BaseFragmentViewModel::class.java)) {
                val userActionRepository = RepositoryProvider.userActionRepository
                return BaseFragmentViewModel(
                    userActionRepository
                ) as T
            } else {
                throw ClassCastException("not BaseFragmentViewModel class")
            }
        }
    }
}
