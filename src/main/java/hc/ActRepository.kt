/*
 * Stores popup and splash activities; rxPopupActs gives a Flowable of popup lists for one act
 * value.
 */
package hc

import app.model.PopupAct
import com.elritix.domain.model.ActOperation
import io.reactivex.Flowable

interface ActRepository {
    fun savePopupAct(popupAct: PopupAct)

    fun rxPopupActs(act: Int): Flowable<List<PopupAct>>

    fun removeSplashAct()

    fun saveSplashAct(act: ActOperation)
}
