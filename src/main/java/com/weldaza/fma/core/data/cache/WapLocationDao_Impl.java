/*
 * Stores and reads CachedWapLocation rows in the wap_location table through Room. Inserts use an
 * INSERT OR IGNORE adapter, updates use an UPDATE OR IGNORE adapter matched on id, and clearing
 * uses one shared DELETE statement. Each write runs inside its own transaction via
 * CoroutinesRoom.execute, which suspends the caller while the work runs off the calling thread.
 * Reads take a raw query built by the caller and run it once or as a Flow that re-runs when
 * wap_location changes; both paths map rows through one converter that fills defaults for columns
 * the query did not select. upsertAll keeps the superclass logic but wraps it in one transaction.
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
import com.weldaza.fma.core.data.cache.entity.CachedWapLocation;
import android.os.CancellationSignal;

@SuppressWarnings({"unchecked", "deprecation"})
public final class WapLocationDao_Impl extends WapLocationDao {
  // The database that every adapter, statement and query in this class is created against and runs
  // on.
  private final RoomDatabase __db;

  // Reusable prepared insert: its SQL comes from createQuery and the nine values are rebound from
  // each entity on every call.
  private final EntityInsertionAdapter<CachedWapLocation> __insertionAdapterOfCachedWapLocation;

  // Update adapter whose handle() returns the number of rows it changed, which update() passes
  // back to the caller.
  private final EntityDeletionOrUpdateAdapter<CachedWapLocation> __updateAdapterOfCachedWapLocation;

  // Shared DELETE statement; each acquire() must be paired with release() so the compiled
  // statement can be handed to later calls.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllWapLocations;

  public WapLocationDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The column order in the INSERT must match the bind indexes below: id is 1, the four text
    // columns are 2 to 5, site_id 6, location_id 7, is_favorite 8 and timestamp 9.
    this.__insertionAdapterOfCachedWapLocation = new EntityInsertionAdapter<CachedWapLocation>(__db) {
      @Override
      public String createQuery() {
        // OR IGNORE means that when a row with the same key already exists nothing is written, so
        // this adapter cannot overwrite cached data.
        return "INSERT OR IGNORE INTO `wap_location` (`id`,`location_name`,`country`,`city`,`state`,`site_id`,`location_id`,`is_favorite`,`timestamp`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CachedWapLocation value) {
        stmt.bindLong(1, value.getId());
        // Nullable text fields are bound explicitly as SQL NULL, so a missing name is stored as
        // NULL instead of being passed to bindString.
        if (value.getLocationName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLocationName());
        }
        if (value.getCountry() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCountry());
        }
        if (value.getCity() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCity());
        }
        if (value.getState() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getState());
        }
        stmt.bindLong(6, value.getSiteId());
        stmt.bindLong(7, value.getLocationId());
        // The flag is stored as 1 for true and 0 for false; the converter below reads any non-zero
        // value back as true.
        final int _tmp_8 = value.isFavorite() ? 1 : 0;
        stmt.bindLong(8, _tmp_8);
        stmt.bindLong(9, value.getTimestamp());
      }
    };
    this.__updateAdapterOfCachedWapLocation = new EntityDeletionOrUpdateAdapter<CachedWapLocation>(__db) {
      @Override
      public String createQuery() {
        // The SET list rewrites every column including id, and the WHERE clause picks the row by
        // id; with OR IGNORE a constraint conflict skips the row instead of failing the call.
        return "UPDATE OR IGNORE `wap_location` SET `id` = ?,`location_name` = ?,`country` = ?,`city` = ?,`state` = ?,`site_id` = ?,`location_id` = ?,`is_favorite` = ?,`timestamp` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CachedWapLocation value) {
        stmt.bindLong(1, value.getId());
        if (value.getLocationName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLocationName());
        }
        if (value.getCountry() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCountry());
        }
        if (value.getCity() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCity());
        }
        if (value.getState() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getState());
        }
        stmt.bindLong(6, value.getSiteId());
        stmt.bindLong(7, value.getLocationId());
        final int _tmp_8 = value.isFavorite() ? 1 : 0;
        stmt.bindLong(8, _tmp_8);
        stmt.bindLong(9, value.getTimestamp());
        // Parameter 10 binds the id a second time for the WHERE clause, so only the row whose id
        // equals the entity's is rewritten; if no row has that id, nothing changes and the count
        // is 0.
        stmt.bindLong(10, value.getId());
      }
    };
    // Deletes every row of wap_location; the statement has no filter and no parameters.
    this.__preparedStmtOfDeleteAllWapLocations = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM wap_location";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final CachedWapLocation value, final Continuation<? super Long> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfCachedWapLocation.insertAndReturnId(value);
          // Marking success before endTransaction is what commits the insert; if insertAndReturnId
          // throws, this line is skipped and endTransaction rolls the work back.
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object update(final CachedWapLocation value, final Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        int _total = 0;
        __db.beginTransaction();
        try {
          _total +=__updateAdapterOfCachedWapLocation.handle(value);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object upsertAll(final List<? extends CachedWapLocation> entity,
      final Continuation<? super Unit> continuation) {
    // withTransaction runs the superclass upsertAll inside one transaction, so all of its writes
    // for the list commit together or are rolled back together if it throws.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> WapLocationDao_Impl.super.upsertAll(entity, __cont), continuation);
  }

  // Runs the caller's query once and resumes with one CachedWapLocation per row, in the order the
  // query returns them; no rows gives an empty list.
  @Override
  public Object runLocationsQuery(final RawSqlQuery query, final Continuation<? super List<CachedWapLocation>> continuation) {
    final SupportSQLiteQuery _internalQuery = query;
    // false opens no transaction for this read, and the cancellation signal lets a cancelled
    // coroutine stop the running query.
    return CoroutinesRoom.execute(__db, false, DBUtil.createCancellationSignal(), new Callable<List<CachedWapLocation>>() {
      @Override
      public List<CachedWapLocation> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _internalQuery, false, null);
        try {
          // The list is sized to the row count up front; a 3-row result creates it with capacity 3
          // and the loop fills it.
          final List<CachedWapLocation> _result = new ArrayList<CachedWapLocation>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CachedWapLocation _item;
            _item = __entityCursorConverter_CachedWapLocation(_cursor);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed in finally so it is released even when the converter throws.
          _cursor.close();
        }
      }
    }, continuation);
  }

  // Returns a Flow that runs the query when collected and again each time wap_location is
  // invalidated by a write; a raw query that also reads other tables does not re-run when only
  // those tables change.
  @Override
  public Flow<List<CachedWapLocation>> runLocationsFlowQuery(final RawSqlQuery query) {
    final SupportSQLiteQuery _internalQuery = query;
    return CoroutinesRoom.createFlow(__db, false, new String[]{"wap_location"}, new Callable<List<CachedWapLocation>>() {
      @Override
      public List<CachedWapLocation> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _internalQuery, false, null);
        try {
          final List<CachedWapLocation> _result = new ArrayList<CachedWapLocation>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CachedWapLocation _item;
            _item = __entityCursorConverter_CachedWapLocation(_cursor);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  // Removes every cached location in one transaction; the row count from executeUpdateDelete is
  // dropped and the call resumes with Unit.
  @Override
  public Object deleteAllWapLocations(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllWapLocations.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // Released after the transaction ends, inside finally, so the shared statement is
          // returned even if the delete throws.
          __preparedStmtOfDeleteAllWapLocations.release(_stmt);
        }
      }
    }, continuation);
  }

  // Builds one CachedWapLocation from the cursor's current row; columns are looked up by name
  // because a raw query may select them in any order or leave some out.
  private CachedWapLocation __entityCursorConverter_CachedWapLocation(Cursor cursor) {
    final int _cursorIndexOf0_Id = cursor.getColumnIndex("id");
    final int _cursorIndexOf1_LocationName = cursor.getColumnIndex("location_name");
    final int _cursorIndexOf2_Country = cursor.getColumnIndex("country");
    final int _cursorIndexOf3_City = cursor.getColumnIndex("city");
    final int _cursorIndexOf4_State = cursor.getColumnIndex("state");
    final int _cursorIndexOf5_SiteId = cursor.getColumnIndex("site_id");
    final int _cursorIndexOf6_LocationId = cursor.getColumnIndex("location_id");
    final int _cursorIndexOf7_IsFavorite = cursor.getColumnIndex("is_favorite");
    final int _cursorIndexOf8_Timestamp = cursor.getColumnIndex("timestamp");
    final long _tmpId;
    // getColumnIndex gives -1 for a column the query did not select; the field then takes a
    // default, here 0, instead of reading from an invalid index.
    if (_cursorIndexOf0_Id == -1) {
      _tmpId = 0;
    } else {
      _tmpId = cursor.getLong(_cursorIndexOf0_Id);
    }
    final String _tmpLocationName;
    if (_cursorIndexOf1_LocationName == -1) {
      _tmpLocationName = null;
    } else {
      if (cursor.isNull(_cursorIndexOf1_LocationName)) {
        _tmpLocationName = null;
      } else {
        _tmpLocationName = cursor.getString(_cursorIndexOf1_LocationName);
      }
    }
    final String _tmpCountry;
    if (_cursorIndexOf2_Country == -1) {
      _tmpCountry = null;
    } else {
      if (cursor.isNull(_cursorIndexOf2_Country)) {
        _tmpCountry = null;
      } else {
        _tmpCountry = cursor.getString(_cursorIndexOf2_Country);
      }
    }
    final String _tmpCity;
    if (_cursorIndexOf3_City == -1) {
      _tmpCity = null;
    } else {
      if (cursor.isNull(_cursorIndexOf3_City)) {
        _tmpCity = null;
      } else {
        _tmpCity = cursor.getString(_cursorIndexOf3_City);
      }
    }
    final String _tmpState;
    if (_cursorIndexOf4_State == -1) {
      _tmpState = null;
    } else {
      if (cursor.isNull(_cursorIndexOf4_State)) {
        _tmpState = null;
      } else {
        _tmpState = cursor.getString(_cursorIndexOf4_State);
      }
    }
    final long _tmpSiteId;
    if (_cursorIndexOf5_SiteId == -1) {
      _tmpSiteId = 0;
    } else {
      _tmpSiteId = cursor.getLong(_cursorIndexOf5_SiteId);
    }
    final long _tmpLocationId;
    if (_cursorIndexOf6_LocationId == -1) {
      _tmpLocationId = 0;
    } else {
      _tmpLocationId = cursor.getLong(_cursorIndexOf6_LocationId);
    }
    // A missing is_favorite column reads as false; otherwise 0 becomes false and any other
    // integer, such as 1 or 2, becomes true.
    final boolean _tmpIsFavorite;
    if (_cursorIndexOf7_IsFavorite == -1) {
      _tmpIsFavorite = false;
    } else {
      final int _tmp;
      _tmp = cursor.getInt(_cursorIndexOf7_IsFavorite);
      _tmpIsFavorite = _tmp != 0;
    }
    // The constructor takes eight values; timestamp is not among them and is applied afterwards
    // through its setter.
    final CachedWapLocation _entity = new CachedWapLocation(_tmpId,_tmpLocationName,_tmpCountry,_tmpCity,_tmpState,_tmpSiteId,_tmpLocationId,_tmpIsFavorite);
    // When the query leaves out timestamp the setter is not called, so the entity keeps whatever
    // timestamp its constructor set.
    if (_cursorIndexOf8_Timestamp != -1) {
      final long _tmpTimestamp;
      _tmpTimestamp = cursor.getLong(_cursorIndexOf8_Timestamp);
      _entity.setTimestamp(_tmpTimestamp);
    }
    return _entity;
  }
}
