/*
 * Implements CountryDao on Room for the country table. insert, update and deleteAllCountries each
 * run inside their own transaction through CoroutinesRoom.execute. upsertAll wraps the inherited
 * upsert logic in withTransaction. The two raw readers build CountryEntity objects with one shared
 * cursor converter: queryRawFlow queries again whenever the country table changes, while
 * queryRawList reads once as a suspend call. The adapters and the delete statement are created
 * once in the constructor and reused for the life of this DAO.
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
import com.weldaza.fma.core.data.cache.entity.CountryEntity;
import android.os.CancellationSignal;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CountryDao_Impl extends CountryDao {
  private final RoomDatabase __db;

  // Uses OR IGNORE, so inserting an id that already exists leaves the stored row unchanged, and
  // insertAndReturnId gives -1.
  private final EntityInsertionAdapter<CountryEntity> __insertionAdapterOfCountryEntity;

  // Matches rows by id with OR IGNORE, so an update that would break a constraint changes nothing.
  private final EntityDeletionOrUpdateAdapter<CountryEntity> __updateAdapterOfCountryEntity;

  // Compiled once and lent out by acquire and release, so repeated deletes reuse one statement.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllCountries;

  public CountryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCountryEntity = new EntityInsertionAdapter<CountryEntity>(__db) {
      @Override
      public String createQuery() {
        // The column order fixes the bind indexes 1 to 5 used below.
        return "INSERT OR IGNORE INTO `country` (`id`,`name`,`code`,`phone_code`,`timestamp`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CountryEntity value) {
        // id and timestamp are primitives bound as longs; the three text columns bind NULL when
        // they are absent.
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
        if (value.getPhoneCode() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPhoneCode());
        }
        stmt.bindLong(5, value.getTimestamp());
      }
    };
    this.__updateAdapterOfCountryEntity = new EntityDeletionOrUpdateAdapter<CountryEntity>(__db) {
      @Override
      public String createQuery() {
        // Index 6 in the WHERE clause is bound from the same getId as index 1, so the row is found
        // by its id and its id stays as it was.
        return "UPDATE OR IGNORE `country` SET `id` = ?,`name` = ?,`code` = ?,`phone_code` = ?,`timestamp` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CountryEntity value) {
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
        if (value.getPhoneCode() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPhoneCode());
        }
        stmt.bindLong(5, value.getTimestamp());
        stmt.bindLong(6, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAllCountries = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM country";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final CountryEntity value, final Continuation<? super Long> continuation) {
    // true runs the callable on Room's transaction dispatcher; the explicit begin and end calls
    // below form the transaction itself.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // The new row id, or -1 when OR IGNORE skipped the row.
          final Long _result = __insertionAdapterOfCountryEntity.insertAndReturnId(value);
          // Only this mark lets endTransaction commit; if an exception skips it, endTransaction
          // rolls back.
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object update(final CountryEntity value, final Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        int _total = 0;
        __db.beginTransaction();
        try {
          // handle returns the number of rows changed: 1 when a row with that id exists, 0 when
          // none does or the update was ignored.
          _total +=__updateAdapterOfCountryEntity.handle(value);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object upsertAll(final List<? extends CountryEntity> entity,
      final Continuation<? super Unit> continuation) {
    // Runs CountryDao's own upsertAll inside withTransaction, so all of its inserts and updates
    // commit together or not at all.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> CountryDao_Impl.super.upsertAll(entity, __cont), continuation);
  }

  @Override
  protected Flow<List<CountryEntity>> queryRawFlow(final RawSqlQuery query) {
    final SupportSQLiteQuery _internalQuery = query;
    // The read runs outside a transaction. The table list tells Room to run the query again and
    // emit a new list after any write to country.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"country"}, new Callable<List<CountryEntity>>() {
      @Override
      public List<CountryEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _internalQuery, false, null);
        try {
          // Sized from the cursor's row count, so the list does not need to grow.
          final List<CountryEntity> _result = new ArrayList<CountryEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CountryEntity _item;
            _item = __entityCursorConverter_CountryEntity(_cursor);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closed in finally, so the cursor is freed even when the converter throws.
          _cursor.close();
        }
      }
    });
  }

  @Override
  protected Object queryRawList(final RawSqlQuery query, final Continuation<? super List<CountryEntity>> continuation) {
    final SupportSQLiteQuery _internalQuery = query;
    return CoroutinesRoom.execute(__db, false, DBUtil.createCancellationSignal(), new Callable<List<CountryEntity>>() {
      @Override
      public List<CountryEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _internalQuery, false, null);
        try {
          final List<CountryEntity> _result = new ArrayList<CountryEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CountryEntity _item;
            _item = __entityCursorConverter_CountryEntity(_cursor);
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
  public Object deleteAllCountries(final Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // Acquired before the transaction and released in finally after it ends, so the next
        // caller can take the same statement.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllCountries.acquire();
        __db.beginTransaction();
        try {
          // The number of rows deleted; 0 on an empty table.
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAllCountries.release(_stmt);
        }
      }
    }, continuation);
  }

  // Columns are found by name because a raw query may select any subset; a missing column (index
  // -1) gives 0 or null instead of throwing. For example, SELECT name FROM country yields entities
  // with id 0 and null code and phone code.
  private CountryEntity __entityCursorConverter_CountryEntity(Cursor cursor) {
    final int _cursorIndexOf0_Id = cursor.getColumnIndex("id");
    final int _cursorIndexOf1_Name = cursor.getColumnIndex("name");
    final int _cursorIndexOf2_Code = cursor.getColumnIndex("code");
    final int _cursorIndexOf3_PhoneCode = cursor.getColumnIndex("phone_code");
    final int _cursorIndexOf4_Timestamp = cursor.getColumnIndex("timestamp");
    final int _tmpId;
    if (_cursorIndexOf0_Id == -1) {
      _tmpId = 0;
    } else {
      // Read with getInt, so the id is taken as an int.
      _tmpId = cursor.getInt(_cursorIndexOf0_Id);
    }
    final String _tmpName;
    if (_cursorIndexOf1_Name == -1) {
      _tmpName = null;
    } else {
      // A column that is present but NULL also gives null.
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
    final String _tmpPhoneCode;
    if (_cursorIndexOf3_PhoneCode == -1) {
      _tmpPhoneCode = null;
    } else {
      if (cursor.isNull(_cursorIndexOf3_PhoneCode)) {
        _tmpPhoneCode = null;
      } else {
        _tmpPhoneCode = cursor.getString(_cursorIndexOf3_PhoneCode);
      }
    }
    // timestamp is not a constructor argument. It is set afterwards, and only when the query
    // returned that column; otherwise the entity keeps the value its constructor gives it.
    final CountryEntity _entity = new CountryEntity(_tmpId,_tmpName,_tmpCode,_tmpPhoneCode);
    if (_cursorIndexOf4_Timestamp != -1) {
      final long _tmpTimestamp;
      _tmpTimestamp = cursor.getLong(_cursorIndexOf4_Timestamp);
      _entity.setTimestamp(_tmpTimestamp);
    }
    return _entity;
  }
}
