package mapper

import app.model.ActAllList
import app.model.ActOperationList
import app.model.Benefits
import app.model.WelfareSign
import com.elritix.data.network.model.ActOperationListModel
import com.elritix.data.network.model.BenefitsInfoModel

/**
 * Activity and welfare models. The server answers the activity list and sign-in data in the app
 * shape already, so those pass through.
 */
object ModelMapper {
    fun toActOperationList(model: ActOperationListModel): ActOperationList =
        ActOperationList(model.list.map(ActOperationMapper::map), model.total)

    fun toBenefitsInfo(model: BenefitsInfoModel): Benefits =
        Benefits(model.welfareList, model.onceList, model.reuseList, null)

    fun toActAll(model: ActAllList): ActAllList = model

    fun toWelfareSign(model: WelfareSign): WelfareSign = model
}
