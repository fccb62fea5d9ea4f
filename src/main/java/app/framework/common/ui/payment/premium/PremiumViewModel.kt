/*
 * Loads pages of the premium log from listRepository and publishes each outcome as a UiState on
 * premiumListSubject. A non-empty page becomes Success and an empty page becomes Empty. A failure
 * becomes Error with code 0 and the exception's message. Pending requests are cancelled when
 * callers clear disposables and in onCleared.
 */
package app.framework.common.ui.payment.premium

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.injection.RepositoryProvider
import com.elritix.data.AccountDataRepositoryImpl
import com.elritix.data.UserDataRepository
import io.reactivex.disposables.CompositeDisposable
import app.model.PremiumDetail
import state.UiState
import state.UiStateKind

class PremiumViewModel(
    private val userRepository: UserDataRepository,
    private val listRepository: AccountDataRepositoryImpl
) : ViewModel() {

    /**
     * Public so the fragment and its refresh listener can cancel pending loads before starting
     * another.
     */
    val disposables = CompositeDisposable()
    /**
     * Keeps the latest state, so a view that subscribes again receives it at once.
     */
    val premiumListSubject = io.reactivex.subjects.BehaviorSubject.create<UiState<List<PremiumDetail>>>()

    fun requestPremiumList(page: Int) {
        val subscribe = listRepository.listPremiumLog(page)
            .map<UiState<List<PremiumDetail>>> {
                if (it.isEmpty()) UiState(UiStateKind.Empty, null) else UiState(UiStateKind.Success, it)
            }
            .onErrorReturn { UiState(UiStateKind.Error(0, it.message.orEmpty()), null) }
            .doOnSuccess { premiumListSubject.onNext(it) }
            .subscribe()
        disposables.add(subscribe)
    }

    init {
        io.reactivex.subjects.BehaviorSubject.create<UiState<List<PremiumDetail>>>()
        disposables.clear()
        requestPremiumList(0)

    }


    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }


    class Factory : ViewModelProvider.Factory {

        override fun <T : ViewModel> create(modelClass: Class<T>): T = when {
            modelClass.isAssignableFrom(PremiumViewModel::class.java) -> {
                @Suppress("UNCHECKED_CAST")
                PremiumViewModel(
                    RepositoryProvider.getUserRepository(),
                    RepositoryProvider.getBookshelfRepository()
                ) as T
            }

            else -> throw IllegalArgumentException("No such ViewModel.")
        }
    }
}
