/*
 * Fetches popup acts on the IO scheduler as soon as the view model is built. The act to show is
 * published through a BehaviorSubject, so an observer that subscribes later still gets the latest
 * one. The fetch subscription is kept in disposables and cleared with the view model. The factory
 * builds it with the category repository.
 */
package app.framework.common.ui.discover

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import app.framework.common.injection.RepositoryProvider

import com.elritix.data.ActDataRepositoryImpl

import domain.ActDataRepository

import app.model.PopupAct

class DiscoverViewModel(
    repository: ActDataRepositoryImpl
) : ViewModel() {
    val repository: ActDataRepository = repository

    val popupSubject = io.reactivex.subjects.BehaviorSubject.create<PopupAct>()

    val disposables = io.reactivex.disposables.CompositeDisposable()

    init {
        RepositoryProvider.getOrderRepository()
        // The main page's popup (position 1), saved to the popup table as fetched: the first within its time.
        disposables.add(repository.fetchPopupActs().subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe({ acts ->
            acts.firstOrNull { it.popPosition == 1 && System.currentTimeMillis() in it.startTime..it.endTime }?.let(popupSubject::onNext)
        }, {}))
    }

    override fun onCleared() {
        disposables.clear()
    }

    class ViewModelFactory : ViewModelProvider.Factory {
        /**
         * Returns a DiscoverViewModel whatever modelClass asks for; the cast is unchecked.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return DiscoverViewModel(
                RepositoryProvider.getCategoryRepository()
            ) as T
        }
    }
}
