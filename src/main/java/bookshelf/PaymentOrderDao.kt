/*
 * Room access to stored payment orders, looked up by skuId and channel, plus a lookup of an order
 * id from a start time.
 */
package bookshelf

import androidx.room.Dao
import androidx.room.RoomDatabase
import app.entity.PaymentOrderEntity

@Dao
interface PaymentOrderDao {
    fun insertOrder(order: PaymentOrderEntity)

    fun deleteOrder(skuId: String?, channel: String)

    fun updateOrder(channel: String?, skuId: String?, purchaseToken: String?)

    fun getAll(): ArrayList<PaymentOrderEntity>

    fun getOrder(skuId: String?, channel: String?): PaymentOrderEntity?

    fun findOrderId(fromTime: Long, skuId: String?, channel: String?): String?
}

class PaymentOrderDeleteStatement(db: RoomDatabase) :
    QueryStatement(db, "delete from payment_order where skuId = ? and channel = ?")

/**
 * Slot 1 is skuId, 2 is channel and 3 is purchaseToken, so binding follows these numbers rather
 * than updateOrder's parameter order.
 */
class PaymentOrderUpdateStatement(db: RoomDatabase) :
    QueryStatement(db, "update payment_order set purchaseToken = ?3 where skuId = ?1 and channel = ?2")
