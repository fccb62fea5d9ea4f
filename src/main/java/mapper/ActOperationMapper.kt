package mapper

import com.elritix.data.network.model.ActOperationModel
import com.elritix.domain.model.ActOperation

object ActOperationMapper {
    /**
     * The tap areas become "x,y,w,h" strings; the model carries no event id.
     */
    fun map(model: ActOperationModel): ActOperation = with(model) {
        ActOperation(
            id, title, desc, url, groupId, startTime, endTime, updateTime, popPosition, popType, popRelationId,
            image, cancelRect.joinToString(","), confirmRect.joinToString(","), type, ""
        )
    }
}
