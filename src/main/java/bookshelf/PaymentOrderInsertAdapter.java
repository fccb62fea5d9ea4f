/*
 * Builds the INSERT OR REPLACE statement for payment_order and binds one PaymentOrderEntity into
 * its twelve placeholders in column order. Text fields may be null and are then bound as SQL NULL.
 * Numeric fields are bound directly, with price as a double.
 */
package bookshelf;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.elritix.data.database.AppDatabase;

import app.entity.PaymentOrderEntity;

/**
 * Insert adapter for {@link PaymentOrderEntity}
 *
 */
public final class PaymentOrderInsertAdapter extends EntityInsertionAdapter {
  public PaymentOrderInsertAdapter(AppDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    // OR REPLACE means an order whose unique key already exists overwrites the stored row instead
    // of failing.
    return "INSERT OR REPLACE INTO `payment_order` (`skuId`,`id`,`coin`,`premium`,`price`,`createTime`,`status`,`statusDesc`,`expiryTime`,`channel`,`orderType`,`purchaseToken`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public void bind(SupportSQLiteStatement statement, Object object) {
    final PaymentOrderEntity entity = (PaymentOrderEntity) object;
    // skuId and id are both nullable text. A null is bound as SQL NULL, because bindString is only
    // given non-null values.
    if (entity.skuId == null) {
      statement.bindNull(1);
    } else {
      statement.bindString(1, entity.skuId);
    }
    if (entity.id == null) {
      statement.bindNull(2);
    } else {
      statement.bindString(2, entity.id);
    }
    statement.bindLong(3, entity.coin);
    statement.bindLong(4, entity.premium);
    // price is the only field bound with bindDouble; every other numeric field goes through
    // bindLong.
    statement.bindDouble(5, entity.price);
    statement.bindLong(6, entity.createTime);
    statement.bindLong(7, entity.status);
    if (entity.statusDesc == null) {
      statement.bindNull(8);
    } else {
      statement.bindString(8, entity.statusDesc);
    }
    statement.bindLong(9, entity.expiryTime);
    if (entity.channel == null) {
      statement.bindNull(10);
    } else {
      statement.bindString(10, entity.channel);
    }
    statement.bindLong(11, entity.orderType);
    // purchaseToken fills the last placeholder, and its index 12 must stay in step with the column
    // list.
    if (entity.purchaseToken == null) {
      statement.bindNull(12);
    } else {
      statement.bindString(12, entity.purchaseToken);
    }
  }
}
