/*
 * Holds a one-shot retention offer for the payment screen, at most once per user per calendar day.
 * requestRetain fetches the offer into retainInfo and shouldRetain, unless the cache already holds
 * a timestamp from today under a key built from the user id. consumeRetain hands the offer out
 * once, writes that timestamp and clears the state. Requests and consumes must happen in that
 * order for an offer to appear.
 */
package app.framework.common.ui.payment.retain

import android.text.format.DateUtils

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import app.framework.common.injection.RepositoryProvider

import io.reactivex.disposables.CompositeDisposable

import app.model.RetainPayment

class RetainViewModel : ViewModel() {
	var retainInfo: RetainPayment? = null
	var shouldRetain: Boolean = true

	private val disposables = CompositeDisposable()
	private val repository = RepositoryProvider.getFeedRepository()

	override fun onCleared() {
		disposables.clear()
	}

	fun requestRetain() {
		// For example, if consumeRetain ran at 09:00 today, a call at 18:00 returns here, and no
		// offer is fetched until tomorrow.
		if (DateUtils.isToday(repository.store.cache.getLong("last_retain_time_" + repository.store.getUserId()))) {
			return
		}
		// Drops any earlier request that has not finished, so only the latest response can write
		// retainInfo.
		disposables.clear()
		disposables.add(repository.getPaymentRetain().subscribe({ retain: RetainPayment ->
			retainInfo = retain
			shouldRetain = retain.isShow
		}, {}))
	}

	/**
	 * The payment screen was opened from here: the offer is fetched for when it is left.
	 */
	fun markPayEntered() = requestRetain()

	fun consumeRetain(): RetainPayment? {
		retainInfo?.let {
			val now = System.currentTimeMillis()
			// The timestamp is stored whenever a fetched offer exists, even one with isShow false,
			// so that declined offer also counts as today's.
			repository.store.cache.putLong(now, "last_retain_time_" + repository.store.getUserId())
			if (shouldRetain) {
				retainInfo = null
				shouldRetain = false
				return it
			} else {
				retainInfo = null
			}
		}
		// Reached when nothing was fetched, or when the fetched offer had isShow false.
		return null
	}

	class Factory : ViewModelProvider.Factory {
		override fun <T : ViewModel> create(modelClass: Class<T>): T {
			// The check accepts RetainViewModel and any of its supertypes, such as ViewModel, and
			// rejects all other classes.
			if (!modelClass.isAssignableFrom(RetainViewModel::class.java)) {
				throw ClassCastException("not a valid class")
			}
			@Suppress("UNCHECKED_CAST")
			return RetainViewModel() as T
		}
	}
}
