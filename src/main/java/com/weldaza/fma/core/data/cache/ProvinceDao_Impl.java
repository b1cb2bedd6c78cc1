/*
 * Implements the province DAO on a Room database: single-row insert and update, a delete of the
 * whole table, and two ways to run a caller-built SQL query that returns province rows. One query
 * path is a Flow that re-runs on every change to the province table, and the other is a single
 * suspending read. Writes run inside transactions through CoroutinesRoom. Both read paths turn
 * each cursor row into a ProvinceEntity through one shared converter that tolerates missing
 * columns. The constructor compiles the insert, update and delete statements once, and every write
 * method reuses them.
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
import com.weldaza.fma.core.data.cache.entity.ProvinceEntity;
import android.os.CancellationSignal;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ProvinceDao_Impl extends ProvinceDao {
  private final RoomDatabase __db;

  // Binds the six columns in table order; on a constraint conflict the IGNORE clause skips the row
  // instead of failing, so insert yields -1 rather than a row id.
  private final EntityInsertionAdapter<ProvinceEntity> __insertionAdapterOfProvinceEntity;

  private final EntityDeletionOrUpdateAdapter<ProvinceEntity> __updateAdapterOfProvinceEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllProvinces;

  public ProvinceDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfProvinceEntity = new EntityInsertionAdapter<ProvinceEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `province` (`id`,`name`,`code`,`countryCode`,`countryId`,`timestamp`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProvinceEntity value) {
        stmt.bindLong(1, value.getId());
        // bindString is only reached with a non-null value; a null name, code or countryCode is
        // stored as SQL NULL, while id, countryId and timestamp are bound as longs without a
        // check.
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getCode() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCode());
        }
        if (value.getCountryCode() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCountryCode());
        }
        stmt.bindLong(5, value.getCountryId());
        stmt.bindLong(6, value.getTimestamp());
      }
    };
    // SET rebinds every column including id, and parameter 7 repeats the same id in the WHERE
    // clause, so the row is found by the entity's own id and that id stays unchanged; a row that
    // would break a constraint is skipped.
    this.__updateAdapterOfProvinceEntity = new EntityDeletionOrUpdateAdapter<ProvinceEntity>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR IGNORE `province` SET `id` = ?,`name` = ?,`code` = ?,`countryCode` = ?,`countryId` = ?,`timestamp` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProvinceEntity value) {
        stmt.bindLong(1, value.getId());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getCode() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCode());
        }
        if (value.getCountryCode() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCountryCode());
        }
        stmt.bindLong(5, value.getCountryId());
        stmt.bindLong(6, value.getTimestamp());
        stmt.bindLong(7, value.getId());
      }
    };
    // One compiled DELETE is handed out through acquire and release, so repeated calls reuse it
    // instead of compiling the SQL again.
    this.__preparedStmtOfDeleteAllProvinces = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM province";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final ProvinceEntity value, final Continuation<? super Long> continuation) {
    // The true flag runs the callable in Room's transaction context; the explicit begin,
    // setTransactionSuccessful and end commit only if insertAndReturnId returned, and
    // endTransaction in finally rolls back when it threw.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // The new row's id, or -1 when the IGNORE clause skipped a conflicting row.
          final Long _result = __insertionAdapterOfProvinceEntity.insertAndReturnId(value);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object update(final ProvinceEntity value, final Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        int _total = 0;
        __db.beginTransaction();
        try {
          // handle returns the number of rows changed: 1 when a row with this id was updated, 0
          // when no row has that id or the update was ignored.
          _total +=__updateAdapterOfProvinceEntity.handle(value);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object upsertAll(final List<? extends ProvinceEntity> entity,
      final Continuation<? super Unit> continuation) {
    // Runs the superclass's upsertAll inside withTransaction, so every write it makes through this
    // DAO commits or rolls back together.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> ProvinceDao_Impl.super.upsertAll(entity, __cont), continuation);
  }

  @Override
  protected Flow<List<ProvinceEntity>> runProvincesFlowQuery(final RawSqlQuery query) {
    // RawSqlQuery implements SupportSQLiteQuery, so the caller's SQL and bind arguments pass
    // straight to the query call.
    final SupportSQLiteQuery _internalQuery = query;
    // The Flow re-runs the query whenever the province table is invalidated and emits the new
    // list; false means the read is not wrapped in a transaction.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"province"}, new Callable<List<ProvinceEntity>>() {
      @Override
      public List<ProvinceEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _internalQuery, false, null);
        try {
          // getCount sizes the list up front; a query that matches nothing yields an empty list,
          // not null.
          final List<ProvinceEntity> _result = new ArrayList<ProvinceEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ProvinceEntity _item;
            _item = __entityCursorConverter_ProvinceEntity(_cursor);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  @Override
  protected Object runProvincesQuery(final RawSqlQuery query, final Continuation<? super List<ProvinceEntity>> continuation) {
    final SupportSQLiteQuery _internalQuery = query;
    // The cancellation signal lets a cancelled coroutine abort a query that is still running.
    return CoroutinesRoom.execute(__db, false, DBUtil.createCancellationSignal(), new Callable<List<ProvinceEntity>>() {
      @Override
      public List<ProvinceEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _internalQuery, false, null);
        try {
          final List<ProvinceEntity> _result = new ArrayList<ProvinceEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ProvinceEntity _item;
            _item = __entityCursorConverter_ProvinceEntity(_cursor);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteAllProvinces(final Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // The statement is acquired before the transaction and released in finally after
        // endTransaction, so it goes back to the shared slot whether the delete succeeded or
        // threw.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllProvinces.acquire();
        __db.beginTransaction();
        try {
          // executeUpdateDelete returns the rows removed: for example 12 when the table held 12
          // provinces, and 0 when it was already empty.
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAllProvinces.release(_stmt);
        }
      }
    }, continuation);
  }

  // Each column is looked up by name because a raw query may select any subset of columns in any
  // order; getColumnIndex gives -1 for an absent column, which leaves ints at 0 and strings at
  // null.
  private ProvinceEntity __entityCursorConverter_ProvinceEntity(Cursor cursor) {
    final int _cursorIndexOf0_Id = cursor.getColumnIndex("id");
    final int _cursorIndexOf1_Name = cursor.getColumnIndex("name");
    final int _cursorIndexOf2_Code = cursor.getColumnIndex("code");
    final int _cursorIndexOf3_CountryCode = cursor.getColumnIndex("countryCode");
    final int _cursorIndexOf4_CountryId = cursor.getColumnIndex("countryId");
    final int _cursorIndexOf5_Timestamp = cursor.getColumnIndex("timestamp");
    final int _tmpId;
    if (_cursorIndexOf0_Id == -1) {
      _tmpId = 0;
    } else {
      _tmpId = cursor.getInt(_cursorIndexOf0_Id);
    }
    final String _tmpName;
    if (_cursorIndexOf1_Name == -1) {
      _tmpName = null;
    } else {
      // A SQL NULL in a text column becomes a null String instead of being read through getString.
      if (cursor.isNull(_cursorIndexOf1_Name)) {
        _tmpName = null;
      } else {
        _tmpName = cursor.getString(_cursorIndexOf1_Name);
      }
    }
    final String _tmpCode;
    if (_cursorIndexOf2_Code == -1) {
      _tmpCode = null;
    } else {
      if (cursor.isNull(_cursorIndexOf2_Code)) {
        _tmpCode = null;
      } else {
        _tmpCode = cursor.getString(_cursorIndexOf2_Code);
      }
    }
    final String _tmpCountryCode;
    if (_cursorIndexOf3_CountryCode == -1) {
      _tmpCountryCode = null;
    } else {
      if (cursor.isNull(_cursorIndexOf3_CountryCode)) {
        _tmpCountryCode = null;
      } else {
        _tmpCountryCode = cursor.getString(_cursorIndexOf3_CountryCode);
      }
    }
    final int _tmpCountryId;
    if (_cursorIndexOf4_CountryId == -1) {
      _tmpCountryId = 0;
    } else {
      _tmpCountryId = cursor.getInt(_cursorIndexOf4_CountryId);
    }
    final ProvinceEntity _entity = new ProvinceEntity(_tmpId,_tmpName,_tmpCode,_tmpCountryCode,_tmpCountryId);
    // timestamp is not a constructor argument, so it is set afterwards and only when the query
    // selected it; otherwise the entity keeps the value its constructor gave.
    if (_cursorIndexOf5_Timestamp != -1) {
      final long _tmpTimestamp;
      _tmpTimestamp = cursor.getLong(_cursorIndexOf5_Timestamp);
      _entity.setTimestamp(_tmpTimestamp);
    }
    return _entity;
  }
}
