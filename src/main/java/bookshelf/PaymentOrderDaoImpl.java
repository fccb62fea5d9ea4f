/*
 * Stores and reads payment orders in the payment_order table through Room. Every write follows one
 * pattern: check that it is off the main thread, take a shared statement, bind the strings, and
 * run it in a transaction that ends in finally, so a failure rolls the change back and the
 * statement is still released. Reads borrow a pooled RoomSQLiteQuery and map rows to
 * PaymentOrderEntity. getAll returns the orders that have a non-empty purchase token, newest
 * first. getOrder returns the first match for an sku and channel, or null. findOrderId returns
 * only the id of an order created after a given time.
 */
package bookshelf;

import androidx.constraintlayout.motion.widget.f_2;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import app.entity.PaymentOrderEntity;

import com.elritix.data.database.AppDatabase;

import java.util.ArrayList;

public final class PaymentOrderDaoImpl implements PaymentOrderDao {
  /**
   * Set from the AppDatabase passed to the constructor and used by every method here.
   */
  public final RoomDatabase database;

  public final PaymentOrderInsertAdapter insertionAdapter;

  public final PaymentOrderDeleteStatement deleteStatement;

  public final PaymentOrderUpdateStatement updateStatement;

  public PaymentOrderDaoImpl(AppDatabase database) {
    this.database = database;
    this.insertionAdapter = new PaymentOrderInsertAdapter(database);
    this.deleteStatement = new PaymentOrderDeleteStatement(database);
    this.updateStatement = new PaymentOrderUpdateStatement(database);
  }

  @Override
  public void insertOrder(final PaymentOrderEntity order) {
    // Room throws here on the main thread before any transaction is opened.
    database.assertNotMainThread();
    database.beginTransaction();
    try {
      // How a duplicate key is handled is decided by the conflict clause in
      // PaymentOrderInsertAdapter's query.
      insertionAdapter.insert(order);
      // Without this mark, endTransaction rolls the insert back.
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void deleteOrder(final String skuId, final String channel) {
    database.assertNotMainThread();
    final SupportSQLiteStatement _stmt = deleteStatement.acquire();
    // A null skuId is bound as SQL NULL instead of being passed to bindString.
    if (skuId == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, skuId);
    }
    // channel has no null branch like skuId has, so a non-null value is expected here.
    _stmt.bindString(2, channel);
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      // The transaction ends first and then the statement is released, and both happen even when
      // the delete throws.
      database.endTransaction();
      deleteStatement.release(_stmt);
    }
  }

  @Override
  public void updateOrder(final String channel, final String skuId, final String purchaseToken) {
    database.assertNotMainThread();
    final SupportSQLiteStatement _stmt = updateStatement.acquire();
    // Placeholders are filled in the statement's order, not the parameters' order: skuId goes to
    // 1, channel to 2 and purchaseToken to 3. The SQL of PaymentOrderUpdateStatement must use this
    // same order.
    if (skuId == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, skuId);
    }
    if (channel == null) {
      _stmt.bindNull(2);
    } else {
      _stmt.bindString(2, channel);
    }
    // Each nullable argument gets bindNull instead of bindString, so null reaches the statement as
    // SQL NULL.
    if (purchaseToken == null) {
      _stmt.bindNull(3);
    } else {
      _stmt.bindString(3, purchaseToken);
    }
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      updateStatement.release(_stmt);
    }
  }

  @Override
  public ArrayList<PaymentOrderEntity> getAll() {
    // purchaseToken <> '' leaves out rows with an empty token, and rows with a NULL token too,
    // because a comparison with NULL is never true. Ordering by createTime desc puts the newest
    // order first.
    final String _sql = "select * from payment_order where purchaseToken <> '' order by createTime desc";
    // The query has no placeholders, so it needs zero bind arguments.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    database.assertNotMainThread();
    final Cursor _cursor = DBUtil.query(database, _statement, false);
    try {
      // Each f_2.r value is computed once per column name before the loop and reused for every
      // row.
      final int _cursorIndexOfSkuId = f_2.r(_cursor, "skuId");
      final int _cursorIndexOfId = f_2.r(_cursor, "id");
      final int _cursorIndexOfCoin = f_2.r(_cursor, "coin");
      final int _cursorIndexOfPremium = f_2.r(_cursor, "premium");
      final int _cursorIndexOfPrice = f_2.r(_cursor, "price");
      final int _cursorIndexOfCreateTime = f_2.r(_cursor, "createTime");
      final int _cursorIndexOfStatus = f_2.r(_cursor, "status");
      final int _cursorIndexOfStatusDesc = f_2.r(_cursor, "statusDesc");
      final int _cursorIndexOfExpiryTime = f_2.r(_cursor, "expiryTime");
      final int _cursorIndexOfChannel = f_2.r(_cursor, "channel");
      final int _cursorIndexOfOrderType = f_2.r(_cursor, "orderType");
      final int _cursorIndexOfPurchaseToken = f_2.r(_cursor, "purchaseToken");
      // Sized from the row count; no matching rows gives an empty list, never null.
      final ArrayList<PaymentOrderEntity> _result = new ArrayList<PaymentOrderEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final PaymentOrderEntity _item;
        final String _tmpSkuId;
        // String columns turn NULL into null, while numeric columns are read directly with getInt,
        // getLong or getDouble.
        if (_cursor.isNull(_cursorIndexOfSkuId)) {
          _tmpSkuId = null;
        } else {
          _tmpSkuId = _cursor.getString(_cursorIndexOfSkuId);
        }
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final int _tmpCoin;
        _tmpCoin = _cursor.getInt(_cursorIndexOfCoin);
        final int _tmpPremium;
        _tmpPremium = _cursor.getInt(_cursorIndexOfPremium);
        final double _tmpPrice;
        // price is read as a double, so a stored 4.99 comes back as the nearest double value.
        _tmpPrice = _cursor.getDouble(_cursorIndexOfPrice);
        final long _tmpCreateTime;
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        final String _tmpStatusDesc;
        if (_cursor.isNull(_cursorIndexOfStatusDesc)) {
          _tmpStatusDesc = null;
        } else {
          _tmpStatusDesc = _cursor.getString(_cursorIndexOfStatusDesc);
        }
        final long _tmpExpiryTime;
        _tmpExpiryTime = _cursor.getLong(_cursorIndexOfExpiryTime);
        final String _tmpChannel;
        if (_cursor.isNull(_cursorIndexOfChannel)) {
          _tmpChannel = null;
        } else {
          _tmpChannel = _cursor.getString(_cursorIndexOfChannel);
        }
        final int _tmpOrderType;
        _tmpOrderType = _cursor.getInt(_cursorIndexOfOrderType);
        final String _tmpPurchaseToken;
        if (_cursor.isNull(_cursorIndexOfPurchaseToken)) {
          _tmpPurchaseToken = null;
        } else {
          _tmpPurchaseToken = _cursor.getString(_cursorIndexOfPurchaseToken);
        }
        // The twelve values are passed in the constructor's parameter order, so a new column needs
        // both an f_2.r line above and a slot here.
        _item = new PaymentOrderEntity(_tmpSkuId,_tmpId,_tmpCoin,_tmpPremium,_tmpPrice,_tmpCreateTime,_tmpStatus,_tmpStatusDesc,_tmpExpiryTime,_tmpChannel,_tmpOrderType,_tmpPurchaseToken);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public PaymentOrderEntity getOrder(final String skuId, final String channel) {
    // Either argument may be null, but skuId=? with a bound NULL never matches in SQL, so a null
    // skuId or channel makes this return null.
    final String _sql = "select * from payment_order where skuId=? and channel=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    if (skuId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, skuId);
    }
    if (channel == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, channel);
    }
    database.assertNotMainThread();
    final Cursor _cursor = DBUtil.query(database, _statement, false);
    try {
      final int _cursorIndexOfSkuId = f_2.r(_cursor, "skuId");
      final int _cursorIndexOfId = f_2.r(_cursor, "id");
      final int _cursorIndexOfCoin = f_2.r(_cursor, "coin");
      final int _cursorIndexOfPremium = f_2.r(_cursor, "premium");
      final int _cursorIndexOfPrice = f_2.r(_cursor, "price");
      final int _cursorIndexOfCreateTime = f_2.r(_cursor, "createTime");
      final int _cursorIndexOfStatus = f_2.r(_cursor, "status");
      final int _cursorIndexOfStatusDesc = f_2.r(_cursor, "statusDesc");
      final int _cursorIndexOfExpiryTime = f_2.r(_cursor, "expiryTime");
      final int _cursorIndexOfChannel = f_2.r(_cursor, "channel");
      final int _cursorIndexOfOrderType = f_2.r(_cursor, "orderType");
      final int _cursorIndexOfPurchaseToken = f_2.r(_cursor, "purchaseToken");
      final PaymentOrderEntity _result;
      // Only the first row is used. If several orders share the sku and channel, the query sets no
      // order, so which one is returned is up to SQLite.
      if (_cursor.moveToFirst()) {
        final String _tmpSkuId;
        if (_cursor.isNull(_cursorIndexOfSkuId)) {
          _tmpSkuId = null;
        } else {
          _tmpSkuId = _cursor.getString(_cursorIndexOfSkuId);
        }
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final int _tmpCoin;
        _tmpCoin = _cursor.getInt(_cursorIndexOfCoin);
        final int _tmpPremium;
        _tmpPremium = _cursor.getInt(_cursorIndexOfPremium);
        final double _tmpPrice;
        _tmpPrice = _cursor.getDouble(_cursorIndexOfPrice);
        final long _tmpCreateTime;
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        final String _tmpStatusDesc;
        if (_cursor.isNull(_cursorIndexOfStatusDesc)) {
          _tmpStatusDesc = null;
        } else {
          _tmpStatusDesc = _cursor.getString(_cursorIndexOfStatusDesc);
        }
        final long _tmpExpiryTime;
        _tmpExpiryTime = _cursor.getLong(_cursorIndexOfExpiryTime);
        final String _tmpChannel;
        if (_cursor.isNull(_cursorIndexOfChannel)) {
          _tmpChannel = null;
        } else {
          _tmpChannel = _cursor.getString(_cursorIndexOfChannel);
        }
        final int _tmpOrderType;
        _tmpOrderType = _cursor.getInt(_cursorIndexOfOrderType);
        final String _tmpPurchaseToken;
        if (_cursor.isNull(_cursorIndexOfPurchaseToken)) {
          _tmpPurchaseToken = null;
        } else {
          _tmpPurchaseToken = _cursor.getString(_cursorIndexOfPurchaseToken);
        }
        _result = new PaymentOrderEntity(_tmpSkuId,_tmpId,_tmpCoin,_tmpPremium,_tmpPrice,_tmpCreateTime,_tmpStatus,_tmpStatusDesc,_tmpExpiryTime,_tmpChannel,_tmpOrderType,_tmpPurchaseToken);
      } else {
        // No matching row gives null rather than an exception.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public String findOrderId(final long fromTime, final String skuId, final String channel) {
    // createTime > ? is strict: with fromTime 1000, an order created at 1000 is skipped and one
    // created at 1001 is found.
    final String _sql = "select id from payment_order where skuId=? and channel=? and createTime > ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    if (skuId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, skuId);
    }
    if (channel == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, channel);
    }
    // fromTime goes to placeholder 3, after the two strings.
    _statement.bindLong(3, fromTime);
    database.assertNotMainThread();
    final Cursor _cursor = DBUtil.query(database, _statement, false);
    try {
      final String _result;
      // With several matches, only the first row's id is returned, and the query sets no order
      // among them.
      if (_cursor.moveToFirst()) {
        // Column 0 is id, the only column selected. A NULL id and a missing row both give null, so
        // the result alone does not tell the two cases apart.
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getString(0);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
