/*
 * Caches pass records in the passes table and exposes them through suspending writes and a Flow of
 * query results. The constructor prepares three statements that every call reuses: an insert that
 * ignores constraint conflicts, an update keyed by id and a delete that empties the table. Each
 * single write runs in its own transaction and commits only if no exception escapes, while
 * upsertAll wraps the parent class's batch logic in one transaction. runPassesQuery takes a raw
 * query built by the caller, reruns it whenever the passes table changes and maps each row to a
 * PassEntity through the private converter. The bind methods and the converter together fix how
 * booleans and nullable strings are stored in SQLite and read back.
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
import com.weldaza.fma.core.data.cache.entity.PassEntity;
import android.os.CancellationSignal;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PassDao_Impl extends PassDao {
  private final RoomDatabase __db;

  // Sixteen placeholders match the sixteen columns in order, so adding a column means changing
  // both SQL strings, both bind methods and the converter together.
  private final EntityInsertionAdapter<PassEntity> __insertionAdapterOfPassEntity;

  // Used through handle(); its SQL rewrites every column of the row whose id matches the entity's.
  private final EntityDeletionOrUpdateAdapter<PassEntity> __updateAdapterOfPassEntity;

  // Compiled once and shared between calls; deleteAllPasses acquires it and releases it in
  // finally.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllPasses;

  public PassDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPassEntity = new EntityInsertionAdapter<PassEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `passes` (`id`,`product_id`,`name`,`total_sessions`,`sessions_remaining`,`is_active`,`expiration_date`,`activated_date`,`payment_date`,`is_unlimited`,`program_id`,`program_type`,`site_name`,`site_id`,`client_id`,`timestamp`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PassEntity value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getProductId());
        // A null name is bound as SQL NULL because bindString does not take null; the other
        // nullable string columns follow the same pattern.
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        stmt.bindLong(4, value.getTotalSessions());
        stmt.bindLong(5, value.getSessionsRemaining());
        // SQLite has no boolean type, so is_active is stored as 1 for true and 0 for false;
        // is_unlimited is stored the same way.
        final int _tmp_6 = value.getActive() ? 1 : 0;
        stmt.bindLong(6, _tmp_6);
        if (value.getExpirationDate() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getExpirationDate());
        }
        if (value.getActivatedDate() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getActivatedDate());
        }
        if (value.getPaymentDate() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getPaymentDate());
        }
        final int _tmp_10 = value.getUnlimited() ? 1 : 0;
        stmt.bindLong(10, _tmp_10);
        // program_id is bound as a long here, but the converter reads it back with getInt to fit
        // the entity's int field.
        stmt.bindLong(11, value.getProgramId());
        if (value.getProgramType() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getProgramType());
        }
        if (value.getSiteName() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getSiteName());
        }
        stmt.bindLong(14, value.getSiteId());
        stmt.bindLong(15, value.getClientId());
        // timestamp is the last slot and is written on every insert, although the converter sets
        // it apart from the constructor.
        stmt.bindLong(16, value.getTimestamp());
      }
    };
    this.__updateAdapterOfPassEntity = new EntityDeletionOrUpdateAdapter<PassEntity>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR IGNORE `passes` SET `id` = ?,`product_id` = ?,`name` = ?,`total_sessions` = ?,`sessions_remaining` = ?,`is_active` = ?,`expiration_date` = ?,`activated_date` = ?,`payment_date` = ?,`is_unlimited` = ?,`program_id` = ?,`program_type` = ?,`site_name` = ?,`site_id` = ?,`client_id` = ?,`timestamp` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PassEntity value) {
        // Slots 1 to 16 repeat the insert's binding; slot 17 feeds the WHERE clause.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getProductId());
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        stmt.bindLong(4, value.getTotalSessions());
        stmt.bindLong(5, value.getSessionsRemaining());
        final int _tmp_6 = value.getActive() ? 1 : 0;
        stmt.bindLong(6, _tmp_6);
        if (value.getExpirationDate() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getExpirationDate());
        }
        if (value.getActivatedDate() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getActivatedDate());
        }
        if (value.getPaymentDate() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getPaymentDate());
        }
        final int _tmp_10 = value.getUnlimited() ? 1 : 0;
        stmt.bindLong(10, _tmp_10);
        stmt.bindLong(11, value.getProgramId());
        if (value.getProgramType() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getProgramType());
        }
        if (value.getSiteName() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getSiteName());
        }
        stmt.bindLong(14, value.getSiteId());
        stmt.bindLong(15, value.getClientId());
        stmt.bindLong(16, value.getTimestamp());
        // Slot 17 uses the same getId as slot 1, so the id column is rewritten with its own value
        // and a row never moves to another key.
        stmt.bindLong(17, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAllPasses = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM passes";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final PassEntity value, final Continuation<? super Long> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // The new row id, or -1 when OR IGNORE skipped the row because of a conflict.
          final Long _result = __insertionAdapterOfPassEntity.insertAndReturnId(value);
          // Committing only after a successful insert means a thrown exception leaves the table
          // untouched once endTransaction runs.
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object update(final PassEntity value, final Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        int _total = 0;
        __db.beginTransaction();
        try {
          // handle returns the count of changed rows, so the result is 0 when no pass has this id
          // or when OR IGNORE skipped the change.
          _total +=__updateAdapterOfPassEntity.handle(value);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object upsertAll(final List<? extends PassEntity> entity,
      final Continuation<? super Unit> continuation) {
    // The parent's upsertAll runs inside withTransaction with the transaction's own continuation,
    // so the batch commits together or rolls back together.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> PassDao_Impl.super.upsertAll(entity, __cont), continuation);
  }

  @Override
  protected Flow<List<PassEntity>> runPassesQuery(final RawSqlQuery query) {
    // RawSqlQuery is assigned straight to SupportSQLiteQuery, so the caller's SQL and arguments
    // run unchanged; the converter copes with any subset of the table's columns.
    final SupportSQLiteQuery _internalQuery = query;
    // The flow watches only the passes table: each committed change to it reruns the callable and
    // emits a fresh list, and false means the read is not wrapped in a transaction.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"passes"}, new Callable<List<PassEntity>>() {
      @Override
      public List<PassEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _internalQuery, false, null);
        try {
          // Sized to the row count; a query with no matches emits an empty list rather than null.
          final List<PassEntity> _result = new ArrayList<PassEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final PassEntity _item;
            _item = __entityCursorConverter_PassEntity(_cursor);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed; the query object is kept because the flow runs it again on
          // every change.
          _cursor.close();
        }
      }
    });
  }

  @Override
  public Object deleteAllPasses(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // No parameters to bind; the same compiled DELETE runs on each call.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllPasses.acquire();
        __db.beginTransaction();
        try {
          // Removes every pass; committing it invalidates the passes table, so any open
          // runPassesQuery flow reruns its query.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAllPasses.release(_stmt);
        }
      }
    }, continuation);
  }

  // Looks up each column by name and falls back to 0, false or null when a column is absent, so a
  // partial query still yields an entity; for example, a query selecting only id and name gives
  // those two values, zero counts, both flags false and every other string null.
  private PassEntity __entityCursorConverter_PassEntity(Cursor cursor) {
    final int _cursorIndexOf0_Id = cursor.getColumnIndex("id");
    final int _cursorIndexOf1_ProductId = cursor.getColumnIndex("product_id");
    final int _cursorIndexOf2_Name = cursor.getColumnIndex("name");
    final int _cursorIndexOf3_TotalSessions = cursor.getColumnIndex("total_sessions");
    final int _cursorIndexOf4_SessionsRemaining = cursor.getColumnIndex("sessions_remaining");
    final int _cursorIndexOf5_Active = cursor.getColumnIndex("is_active");
    final int _cursorIndexOf6_ExpirationDate = cursor.getColumnIndex("expiration_date");
    final int _cursorIndexOf7_ActivatedDate = cursor.getColumnIndex("activated_date");
    final int _cursorIndexOf8_PaymentDate = cursor.getColumnIndex("payment_date");
    final int _cursorIndexOf9_Unlimited = cursor.getColumnIndex("is_unlimited");
    final int _cursorIndexOf10_ProgramId = cursor.getColumnIndex("program_id");
    final int _cursorIndexOf11_ProgramType = cursor.getColumnIndex("program_type");
    final int _cursorIndexOf12_SiteName = cursor.getColumnIndex("site_name");
    final int _cursorIndexOf13_SiteId = cursor.getColumnIndex("site_id");
    final int _cursorIndexOf14_ClientId = cursor.getColumnIndex("client_id");
    final int _cursorIndexOf15_Timestamp = cursor.getColumnIndex("timestamp");
    final long _tmpId;
    // getColumnIndex returns -1 for a column the query did not select; that case gives id 0.
    if (_cursorIndexOf0_Id == -1) {
      _tmpId = 0;
    } else {
      _tmpId = cursor.getLong(_cursorIndexOf0_Id);
    }
    final long _tmpProductId;
    if (_cursorIndexOf1_ProductId == -1) {
      _tmpProductId = 0;
    } else {
      _tmpProductId = cursor.getLong(_cursorIndexOf1_ProductId);
    }
    final String _tmpName;
    if (_cursorIndexOf2_Name == -1) {
      _tmpName = null;
    } else {
      // A present column holding SQL NULL also becomes null, so null names survive a round trip
      // through the bind method.
      if (cursor.isNull(_cursorIndexOf2_Name)) {
        _tmpName = null;
      } else {
        _tmpName = cursor.getString(_cursorIndexOf2_Name);
      }
    }
    final int _tmpTotalSessions;
    if (_cursorIndexOf3_TotalSessions == -1) {
      _tmpTotalSessions = 0;
    } else {
      // Session counts and program_id are read as int while id, product_id, site_id and client_id
      // are read as long, matching the PassEntity constructor's parameter types.
      _tmpTotalSessions = cursor.getInt(_cursorIndexOf3_TotalSessions);
    }
    final int _tmpSessionsRemaining;
    if (_cursorIndexOf4_SessionsRemaining == -1) {
      _tmpSessionsRemaining = 0;
    } else {
      _tmpSessionsRemaining = cursor.getInt(_cursorIndexOf4_SessionsRemaining);
    }
    final boolean _tmpActive;
    if (_cursorIndexOf5_Active == -1) {
      _tmpActive = false;
    } else {
      final int _tmp;
      _tmp = cursor.getInt(_cursorIndexOf5_Active);
      // Any non-zero stored value reads back as true: 1 gives true and 0 gives false, the reverse
      // of the bind method's mapping.
      _tmpActive = _tmp != 0;
    }
    final String _tmpExpirationDate;
    if (_cursorIndexOf6_ExpirationDate == -1) {
      _tmpExpirationDate = null;
    } else {
      if (cursor.isNull(_cursorIndexOf6_ExpirationDate)) {
        _tmpExpirationDate = null;
      } else {
        _tmpExpirationDate = cursor.getString(_cursorIndexOf6_ExpirationDate);
      }
    }
    final String _tmpActivatedDate;
    if (_cursorIndexOf7_ActivatedDate == -1) {
      _tmpActivatedDate = null;
    } else {
      if (cursor.isNull(_cursorIndexOf7_ActivatedDate)) {
        _tmpActivatedDate = null;
      } else {
        _tmpActivatedDate = cursor.getString(_cursorIndexOf7_ActivatedDate);
      }
    }
    final String _tmpPaymentDate;
    if (_cursorIndexOf8_PaymentDate == -1) {
      _tmpPaymentDate = null;
    } else {
      if (cursor.isNull(_cursorIndexOf8_PaymentDate)) {
        _tmpPaymentDate = null;
      } else {
        _tmpPaymentDate = cursor.getString(_cursorIndexOf8_PaymentDate);
      }
    }
    final boolean _tmpUnlimited;
    if (_cursorIndexOf9_Unlimited == -1) {
      _tmpUnlimited = false;
    } else {
      final int _tmp;
      _tmp = cursor.getInt(_cursorIndexOf9_Unlimited);
      _tmpUnlimited = _tmp != 0;
    }
    final int _tmpProgramId;
    if (_cursorIndexOf10_ProgramId == -1) {
      _tmpProgramId = 0;
    } else {
      _tmpProgramId = cursor.getInt(_cursorIndexOf10_ProgramId);
    }
    final String _tmpProgramType;
    if (_cursorIndexOf11_ProgramType == -1) {
      _tmpProgramType = null;
    } else {
      if (cursor.isNull(_cursorIndexOf11_ProgramType)) {
        _tmpProgramType = null;
      } else {
        _tmpProgramType = cursor.getString(_cursorIndexOf11_ProgramType);
      }
    }
    final String _tmpSiteName;
    if (_cursorIndexOf12_SiteName == -1) {
      _tmpSiteName = null;
    } else {
      if (cursor.isNull(_cursorIndexOf12_SiteName)) {
        _tmpSiteName = null;
      } else {
        _tmpSiteName = cursor.getString(_cursorIndexOf12_SiteName);
      }
    }
    final long _tmpSiteId;
    if (_cursorIndexOf13_SiteId == -1) {
      _tmpSiteId = 0;
    } else {
      _tmpSiteId = cursor.getLong(_cursorIndexOf13_SiteId);
    }
    final long _tmpClientId;
    if (_cursorIndexOf14_ClientId == -1) {
      _tmpClientId = 0;
    } else {
      _tmpClientId = cursor.getLong(_cursorIndexOf14_ClientId);
    }
    // Fifteen values in table column order, without timestamp, which is not a constructor
    // parameter.
    final PassEntity _entity = new PassEntity(_tmpId,_tmpProductId,_tmpName,_tmpTotalSessions,_tmpSessionsRemaining,_tmpActive,_tmpExpirationDate,_tmpActivatedDate,_tmpPaymentDate,_tmpUnlimited,_tmpProgramId,_tmpProgramType,_tmpSiteName,_tmpSiteId,_tmpClientId);
    // timestamp is applied only when the query selected it; otherwise the entity keeps whatever
    // value its constructor gave it.
    if (_cursorIndexOf15_Timestamp != -1) {
      final long _tmpTimestamp;
      _tmpTimestamp = cursor.getLong(_cursorIndexOf15_Timestamp);
      _entity.setTimestamp(_tmpTimestamp);
    }
    return _entity;
  }
}
