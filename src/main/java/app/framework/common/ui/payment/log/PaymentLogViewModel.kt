package app.framework.common.ui.payment.log

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.injection.RepositoryProvider
import app.model.Pagination
import app.model.PurchaseDetail
import com.elritix.data.AccountDataRepositoryImpl
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import state.UiState
import state.UiStateKind

/**
 * The top-up history, a page at a time; an empty page is Empty.
 */
class PaymentLogViewModel(private val repository: AccountDataRepositoryImpl) : ViewModel() {
    val disposables = CompositeDisposable()
    val logs = BehaviorSubject.create<UiState<Pagination<PurchaseDetail>>>()
    val compositeDisposable get() = disposables
    /** This model, as the activity centre's listener reads the fragment's lazy model. */
    val value get() = this

    init {
        requestPaymentLogs(0)
    }

    fun requestPaymentLogs(page: Int) {
        disposables.add(repository.listPurchaseDetail(page).subscribe({
            logs.onNext(UiState(if (it.data.isEmpty()) UiStateKind.Empty else UiStateKind.Success, it))
        }, { logs.onNext(UiState(UiStateKind.Error(it), null)) }))
    }

    fun loadPage(page: Int) = requestPaymentLogs(page)

    /** The next page, from the number of rows already loaded. */
    fun loadMore(loaded: Int) = requestPaymentLogs(loaded)

    override fun onCleared() {
        disposables.clear()
    }

    class Factory : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            PaymentLogViewModel(RepositoryProvider.getBookshelfRepository()) as T
    }
}
