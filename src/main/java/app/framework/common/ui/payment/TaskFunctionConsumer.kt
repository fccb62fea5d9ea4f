/*
 * Handles a value from an RxJava stream according to kind. For kinds 0 through 20, payload is
 * treated as a one-argument lambda and called with the value, and the lambda's result is
 * discarded. Any other kind ignores the value and passes payload, cast to ProfileFragment, to
 * ProfileFragment.onEventReceived.
 */
package app.framework.common.ui.payment

import app.framework.common.ui.profile.ProfileFragment
import io.reactivex.functions.Consumer

class TaskFunctionConsumer(
    val payload: Any?,
    val kind: Int
) : Consumer<Any?> {

    override fun accept(t1: Any?) {
        when (kind) {
            // The cast fails when payload is null or is not a one-argument function, and the same
            // holds for every numbered branch below.
            0 -> (payload as (Any?) -> Any?)(t1)
            1 -> (payload as (Any?) -> Any?)(t1)
            2 -> (payload as (Any?) -> Any?)(t1)
            3 -> (payload as (Any?) -> Any?)(t1)
            4 -> (payload as (Any?) -> Any?)(t1)
            5 -> (payload as (Any?) -> Any?)(t1)
            6 -> (payload as (Any?) -> Any?)(t1)
            7 -> (payload as (Any?) -> Any?)(t1)
            8 -> (payload as (Any?) -> Any?)(t1)
            9 -> (payload as (Any?) -> Any?)(t1)
            10 -> (payload as (Any?) -> Any?)(t1)
            11 -> (payload as (Any?) -> Any?)(t1)
            12 -> (payload as (Any?) -> Any?)(t1)
            13 -> (payload as (Any?) -> Any?)(t1)
            14 -> (payload as (Any?) -> Any?)(t1)
            15 -> (payload as (Any?) -> Any?)(t1)
            16 -> (payload as (Any?) -> Any?)(t1)
            17 -> (payload as (Any?) -> Any?)(t1)
            18 -> (payload as (Any?) -> Any?)(t1)
            19 -> (payload as (Any?) -> Any?)(t1)
            20 -> (payload as (Any?) -> Any?)(t1)
            else -> ProfileFragment.onEventReceived(payload as ProfileFragment)
        }
    }
}
