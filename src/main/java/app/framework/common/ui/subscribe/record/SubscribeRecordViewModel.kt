/*
 * Loads pages of unlocked records from the account repository and publishes each load as a UiState
 * on a BehaviorSubject. Loading is published first, then Success or Error. The first page is
 * requested as soon as the model is created. All requests share one CompositeDisposable, which is
 * disposed when the model is cleared.
 */
package app.framework.common.ui.subscribe.record

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.injection.RepositoryProvider
import com.elritix.data.AccountDataRepositoryImpl
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import model.SubscribeRecordItem
import repo.AccountDataRepository
import uistate.UiState
import state.UiStateKind

class SubscribeRecordViewModel(
    repository: AccountDataRepositoryImpl
) : ViewModel() {

    val repository: AccountDataRepository = repository

    val disposables = CompositeDisposable()

    /** The view model itself, as the dispatchers read it from the fragment's lazy. */
    val value get() = this

    /**
     * BehaviorSubject keeps the last state, so a subscriber that arrives late gets it at once.
     */
    val resultSubject = BehaviorSubject.create<UiState<List<SubscribeRecordItem>>>()

    init {
        requestCostBook(0)
    }

    override fun onCleared() {
        disposables.dispose()
    }

    /**
     * Offset 0 requests the first page. Larger offsets continue from that many records.
     */
    fun requestCostBook(offset: Int) {
        resultSubject.onNext(UiState(UiStateKind.Loading, null))
        disposables.add(
            repository.getCostBooks(offset)
                .map {
                    UiState(UiStateKind.Success, it)
                }
                .onErrorReturn {
                    UiState(UiStateKind.Error(it), null)
                }
                .doOnSuccess {
                    resultSubject.onNext(it)
                }
                .subscribe()
        )
    }

    /**
     * The unchecked cast is sound because create has checked that T can take a
     * SubscribeRecordViewModel.
     */
    @Suppress("UNCHECKED_CAST")
    class ViewModelFactory : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Any other requested class throws IllegalArgumentException.
            if (!modelClass.isAssignableFrom(SubscribeRecordViewModel::class.java)) {
                throw IllegalArgumentException("No such ViewModel.")
            }
            return SubscribeRecordViewModel(RepositoryProvider.getBookshelfRepository()) as T
        }
    }

}
