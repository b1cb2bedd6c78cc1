/*
 * Caches payment methods in the payment_method table, keyed by a string id, and exposes them
 * through suspending writes and a Flow of query results. The constructor prepares four statements
 * that every call reuses: an insert that ignores constraint conflicts, an update keyed by id, a
 * delete of one row by id and a delete of every row. Each single write opens its own transaction
 * and commits only if no exception escapes, and upsertAll runs the parent class's batch logic
 * inside one transaction. runPaymentMethodsQuery runs a caller-built raw query, reruns it whenever
 * the table changes and maps rows to entities through the private converter. A null in any
 * nullable string field, the id included, is stored as SQL NULL and read back as null.
 */
package com.weldaza.fma.core.data.cache;

import android.database.Cursor;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;
import java.lang.Class;
import java.lang.Exception;
import java.lang.Integer;
import java.lang.Long;
import java.lang.Object;
import java.lang.Override;
import java.lang.String;
import java.lang.StringBuilder;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import com.weldaza.fma.core.data.cache.entity.PaymentMethodEntity;
import android.os.CancellationSignal;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PaymentMethodDao_Impl extends PaymentMethodDao {
  private final RoomDatabase __db;

  // Eleven placeholders match the eleven columns in order; a schema change has to be applied to
  // both SQL strings, both bind methods and the converter at once.
  private final EntityInsertionAdapter<PaymentMethodEntity> __insertionAdapterOfPaymentMethodEntity;

  // Used through handle(); its WHERE clause picks the row by the entity's string id.
  private final EntityDeletionOrUpdateAdapter<PaymentMethodEntity> __updateAdapterOfPaymentMethodEntity;

  // Shared, parameterised DELETE for one id; deletePaymentMethod acquires it and releases it in
  // finally.
  private final SharedSQLiteStatement __preparedStmtOfDeletePaymentMethod;

  // Shared DELETE with no parameters that empties the table.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllPaymentMethods;

  public PaymentMethodDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPaymentMethodEntity = new EntityInsertionAdapter<PaymentMethodEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `payment_method` (`id`,`billing_info_id`,`type`,`credit_card_type`,`credit_card_last_four_digits`,`expiration_date`,`gift_card_id`,`balance`,`site_id`,`site_name`,`timestamp`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PaymentMethodEntity value) {
        // The id is a nullable string, so a null id is bound as SQL NULL rather than passed to
        // bindString, which does not take null.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        // billing_info_id and site_id are bound as longs, and balance is bound as a string, as its
        // getter returns it.
        stmt.bindLong(2, value.getBillingInfoId());
        if (value.getType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getType());
        }
        if (value.getCreditCardType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCreditCardType());
        }
        if (value.getCreditCardLastFourDigits() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCreditCardLastFourDigits());
        }
        if (value.getExpirationDate() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getExpirationDate());
        }
        if (value.getGiftCardId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getGiftCardId());
        }
        if (value.getBalance() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getBalance());
        }
        stmt.bindLong(9, value.getSiteId());
        if (value.getSiteName() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getSiteName());
        }
        stmt.bindLong(11, value.getTimestamp());
      }
    };
    this.__updateAdapterOfPaymentMethodEntity = new EntityDeletionOrUpdateAdapter<PaymentMethodEntity>(__db) {
      @Override
      public String createQuery() {
        // Slots 1 to 11 rewrite every column and slot 12 selects the row by id.
        return "UPDATE OR IGNORE `payment_method` SET `id` = ?,`billing_info_id` = ?,`type` = ?,`credit_card_type` = ?,`credit_card_last_four_digits` = ?,`expiration_date` = ?,`gift_card_id` = ?,`balance` = ?,`site_id` = ?,`site_name` = ?,`timestamp` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PaymentMethodEntity value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        stmt.bindLong(2, value.getBillingInfoId());
        if (value.getType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getType());
        }
        if (value.getCreditCardType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCreditCardType());
        }
        if (value.getCreditCardLastFourDigits() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCreditCardLastFourDigits());
        }
        if (value.getExpirationDate() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getExpirationDate());
        }
        if (value.getGiftCardId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getGiftCardId());
        }
        if (value.getBalance() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getBalance());
        }
        stmt.bindLong(9, value.getSiteId());
        if (value.getSiteName() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getSiteName());
        }
        stmt.bindLong(11, value.getTimestamp());
        // Slot 12 repeats the id for the WHERE clause; with a null id, WHERE id = NULL is never
        // true in SQL, so nothing is updated and handle returns 0.
        if (value.getId() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getId());
        }
      }
    };
    this.__preparedStmtOfDeletePaymentMethod = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM payment_method WHERE payment_method.id=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllPaymentMethods = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM payment_method";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final PaymentMethodEntity value, final Continuation<? super Long> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // The new row id, or -1 when OR IGNORE skipped the row because of a conflict.
          final Long _result = __insertionAdapterOfPaymentMethodEntity.insertAndReturnId(value);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object update(final PaymentMethodEntity value, final Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        int _total = 0;
        __db.beginTransaction();
        try {
          // handle returns the number of rows changed, so 0 means no row matched the id.
          _total +=__updateAdapterOfPaymentMethodEntity.handle(value);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object upsertAll(final List<? extends PaymentMethodEntity> entity,
      final Continuation<? super Unit> continuation) {
    // The parent's upsertAll runs inside withTransaction with the transaction's own continuation,
    // so all of its writes commit together or roll back together.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> PaymentMethodDao_Impl.super.upsertAll(entity, __cont), continuation);
  }

  @Override
  protected Flow<List<PaymentMethodEntity>> runPaymentMethodsQuery(final RawSqlQuery query) {
    // The caller's RawSqlQuery is used directly as the SupportSQLiteQuery, so its SQL and
    // arguments run unchanged.
    final SupportSQLiteQuery _internalQuery = query;
    // The flow watches only payment_method: each committed change to that table reruns the
    // callable and emits a fresh list, and false means the read runs without a transaction.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"payment_method"}, new Callable<List<PaymentMethodEntity>>() {
      @Override
      public List<PaymentMethodEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _internalQuery, false, null);
        try {
          // Sized to the row count; no matching rows gives an empty list, not null.
          final List<PaymentMethodEntity> _result = new ArrayList<PaymentMethodEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final PaymentMethodEntity _item;
            _item = __entityCursorConverter_PaymentMethodEntity(_cursor);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The query object is not released here because the flow runs it again after each
          // change.
          _cursor.close();
        }
      }
    });
  }

  @Override
  public Object deletePaymentMethod(final String id, final Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeletePaymentMethod.acquire();
        // A null id is bound as SQL NULL; id = NULL matches no row, so that call deletes nothing
        // and returns 0.
        if (id == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindString(1, id);
        }
        __db.beginTransaction();
        try {
          // The count of deleted rows: 1 when one row had this id, 0 when none did.
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeletePaymentMethod.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteAllPaymentMethods(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllPaymentMethods.acquire();
        __db.beginTransaction();
        try {
          // The deleted-row count is discarded; callers get Unit, and any open
          // runPaymentMethodsQuery flow reruns after the commit.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // Released after endTransaction so the compiled statement can be acquired again by the
          // next call.
          __preparedStmtOfDeleteAllPaymentMethods.release(_stmt);
        }
      }
    }, continuation);
  }

  // Looks up columns by name and falls back to null for strings and 0 for numbers when a column is
  // missing; for example, a query selecting only id and balance yields an entity with those two
  // set, billing_info_id and site_id 0 and the other strings null.
  private PaymentMethodEntity __entityCursorConverter_PaymentMethodEntity(Cursor cursor) {
    final int _cursorIndexOf0_Id = cursor.getColumnIndex("id");
    final int _cursorIndexOf1_BillingInfoId = cursor.getColumnIndex("billing_info_id");
    final int _cursorIndexOf2_Type = cursor.getColumnIndex("type");
    final int _cursorIndexOf3_CreditCardType = cursor.getColumnIndex("credit_card_type");
    final int _cursorIndexOf4_CreditCardLastFourDigits = cursor.getColumnIndex("credit_card_last_four_digits");
    final int _cursorIndexOf5_ExpirationDate = cursor.getColumnIndex("expiration_date");
    final int _cursorIndexOf6_GiftCardId = cursor.getColumnIndex("gift_card_id");
    final int _cursorIndexOf7_Balance = cursor.getColumnIndex("balance");
    final int _cursorIndexOf8_SiteId = cursor.getColumnIndex("site_id");
    final int _cursorIndexOf9_SiteName = cursor.getColumnIndex("site_name");
    final int _cursorIndexOf10_Timestamp = cursor.getColumnIndex("timestamp");
    final String _tmpId;
    if (_cursorIndexOf0_Id == -1) {
      _tmpId = null;
    } else {
      // A present column holding SQL NULL becomes null, matching how the bind methods store a null
      // id.
      if (cursor.isNull(_cursorIndexOf0_Id)) {
        _tmpId = null;
      } else {
        _tmpId = cursor.getString(_cursorIndexOf0_Id);
      }
    }
    final long _tmpBillingInfoId;
    if (_cursorIndexOf1_BillingInfoId == -1) {
      _tmpBillingInfoId = 0;
    } else {
      // billing_info_id is read as long, while site_id below is read with getInt to fit the
      // constructor's int parameter, even though it is bound as a long.
      _tmpBillingInfoId = cursor.getLong(_cursorIndexOf1_BillingInfoId);
    }
    final String _tmpType;
    if (_cursorIndexOf2_Type == -1) {
      _tmpType = null;
    } else {
      if (cursor.isNull(_cursorIndexOf2_Type)) {
        _tmpType = null;
      } else {
        _tmpType = cursor.getString(_cursorIndexOf2_Type);
      }
    }
    final String _tmpCreditCardType;
    if (_cursorIndexOf3_CreditCardType == -1) {
      _tmpCreditCardType = null;
    } else {
      if (cursor.isNull(_cursorIndexOf3_CreditCardType)) {
        _tmpCreditCardType = null;
      } else {
        _tmpCreditCardType = cursor.getString(_cursorIndexOf3_CreditCardType);
      }
    }
    final String _tmpCreditCardLastFourDigits;
    if (_cursorIndexOf4_CreditCardLastFourDigits == -1) {
      _tmpCreditCardLastFourDigits = null;
    } else {
      if (cursor.isNull(_cursorIndexOf4_CreditCardLastFourDigits)) {
        _tmpCreditCardLastFourDigits = null;
      } else {
        _tmpCreditCardLastFourDigits = cursor.getString(_cursorIndexOf4_CreditCardLastFourDigits);
      }
    }
    final String _tmpExpirationDate;
    if (_cursorIndexOf5_ExpirationDate == -1) {
      _tmpExpirationDate = null;
    } else {
      if (cursor.isNull(_cursorIndexOf5_ExpirationDate)) {
        _tmpExpirationDate = null;
      } else {
        _tmpExpirationDate = cursor.getString(_cursorIndexOf5_ExpirationDate);
      }
    }
    final String _tmpGiftCardId;
    if (_cursorIndexOf6_GiftCardId == -1) {
      _tmpGiftCardId = null;
    } else {
      if (cursor.isNull(_cursorIndexOf6_GiftCardId)) {
        _tmpGiftCardId = null;
      } else {
        _tmpGiftCardId = cursor.getString(_cursorIndexOf6_GiftCardId);
      }
    }
    final String _tmpBalance;
    if (_cursorIndexOf7_Balance == -1) {
      _tmpBalance = null;
    } else {
      if (cursor.isNull(_cursorIndexOf7_Balance)) {
        _tmpBalance = null;
      } else {
        _tmpBalance = cursor.getString(_cursorIndexOf7_Balance);
      }
    }
    final int _tmpSiteId;
    if (_cursorIndexOf8_SiteId == -1) {
      _tmpSiteId = 0;
    } else {
      _tmpSiteId = cursor.getInt(_cursorIndexOf8_SiteId);
    }
    final String _tmpSiteName;
    if (_cursorIndexOf9_SiteName == -1) {
      _tmpSiteName = null;
    } else {
      if (cursor.isNull(_cursorIndexOf9_SiteName)) {
        _tmpSiteName = null;
      } else {
        _tmpSiteName = cursor.getString(_cursorIndexOf9_SiteName);
      }
    }
    // Ten values in column order without timestamp, which the constructor does not take.
    final PaymentMethodEntity _entity = new PaymentMethodEntity(_tmpId,_tmpBillingInfoId,_tmpType,_tmpCreditCardType,_tmpCreditCardLastFourDigits,_tmpExpirationDate,_tmpGiftCardId,_tmpBalance,_tmpSiteId,_tmpSiteName);
    // timestamp is set only when the query selected it; otherwise the entity keeps its constructor
    // default.
    if (_cursorIndexOf10_Timestamp != -1) {
      final long _tmpTimestamp;
      _tmpTimestamp = cursor.getLong(_cursorIndexOf10_Timestamp);
      _entity.setTimestamp(_tmpTimestamp);
    }
    return _entity;
  }
}
