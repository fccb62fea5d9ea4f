/*
 * An Action that, when kind is 2, maps arg (a PopupAct) to a PopupActEntity and inserts it through
 * the popup DAO reached from target's data sources. Both rect lists are stored as comma-joined
 * strings. Any other kind does nothing.
 */
package app.framework.common.ui.reader.end

import app.entity.PopupActEntity
import app.model.PopupAct
import com.elritix.data.ActDataRepositoryImpl
import io.reactivex.functions.Action

/**
 * Kind 2 stores a popup act for target, an ActDataRepositoryImpl.
 */
class ReaderEndTask(private val kind: Int, private val target: Any, private val arg: Any?) : Action {
    override fun run() {
        when (kind) {
            2 -> (target as ActDataRepositoryImpl).dataSources.database.holder.db.popupActDao().insertPopup(
                with(arg as PopupAct) {
                    PopupActEntity(
                        id.toLong(), popPosition, title, desc, image, url, startTime, endTime, icon,
                        cancelRectF.joinToString(","), confirmRectF.joinToString(","), displayTime
                    )
                }
            )
        }
    }
}
