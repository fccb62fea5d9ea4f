/*
 * Holds a payment response with its payload, purchase token and SKU id.
 */
package app.model

import com.elritix.domain.model.DialogRecommend

data class PaymentResult(
    val code : Int,
    val message: String,
    val data: DialogRecommend,
    val purchaseToken : String,
    val skuId:String
){
    /**
     * Declared in the body, so equals ignores it; starts empty.
     */
    var note: String
        = ""
}
