/*
 * Declares sign-in, activity and benefit operations. Most are one-shot Singles;
 * requestActOperation is a Flowable.
 */
package repository

import app.model.ActAllList
import app.model.ActOperationList
import app.model.Benefits
import app.model.Message
import app.model.WelfareSign
import io.reactivex.Flowable
import io.reactivex.Single

interface BenefitsRepository {
    fun listSign(): Single<WelfareSign>

    fun requestActOperationAll(nextId: String): Single<ActAllList>

    fun requestActOperation(popPosition: Int): Flowable<ActOperationList>

    /**
     * One id here; the overload below takes a list of ids.
     */
    fun requestBenefits(id: Int): Single<Message>

    fun requestBenefits(ids: List<Int>): Single<Message>

    /**
     * amount is nullable, so a check-in may send no amount.
     */
    fun checkIn(amount: Int?): Single<Message>

    fun requestReuseBenefits(id: Int): Single<Message>

    fun finishReuseBenefits(id: Int): Single<Message>

    fun listBenefitsNewReuse(): Single<Benefits>
}
