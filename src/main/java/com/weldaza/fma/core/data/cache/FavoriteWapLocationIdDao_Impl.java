/*
 * Keeps a set of favorite location ids in the favorite_wap_location_id table, one row per id with
 * a timestamp, behind suspending methods that Room's coroutine helpers run on its own executors.
 * The constructor prepares three statements that every call reuses: an insert that ignores
 * constraint conflicts, an update keyed by wap_location_id and a delete by id. Each single write
 * opens its own transaction and commits only when no exception escapes. getFavoriteWapLocationIds
 * reads the whole table once and maps each row through the private cursor converter. upsertAll
 * runs the parent class's batch logic inside one transaction, so the batch commits or rolls back
 * as a unit.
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
import com.weldaza.fma.core.data.cache.entity.FavoriteWapLocationEntity;
import android.os.CancellationSignal;

@SuppressWarnings({"unchecked", "deprecation"})
public final class FavoriteWapLocationIdDao_Impl extends FavoriteWapLocationIdDao {
  // The database every statement, transaction and query here runs against; the three statement
  // fields below are bound to it at construction.
  private final RoomDatabase __db;

  // Turns an entity into one row for the INSERT OR IGNORE below; when a constraint rejects the
  // row, nothing is written and insertAndReturnId yields -1 instead of a row id.
  private final EntityInsertionAdapter<FavoriteWapLocationEntity> __insertionAdapterOfFavoriteWapLocationEntity;

  // Used through handle(); the update binds the id twice, once as the new value and once as the
  // WHERE key.
  private final EntityDeletionOrUpdateAdapter<FavoriteWapLocationEntity> __updateAdapterOfFavoriteWapLocationEntity;

  // Compiled once and shared; every acquire must be paired with a release, as
  // deleteFavoriteWapLocationId does in its finally block.
  private final SharedSQLiteStatement __preparedStmtOfDeleteFavoriteWapLocationId;

  public FavoriteWapLocationIdDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFavoriteWapLocationEntity = new EntityInsertionAdapter<FavoriteWapLocationEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `favorite_wap_location_id` (`wap_location_id`,`timestamp`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FavoriteWapLocationEntity value) {
        // Slot numbers follow the column list in the SQL: 1 is wap_location_id and 2 is timestamp.
        stmt.bindLong(1, value.getWapLocationId());
        stmt.bindLong(2, value.getTimestamp());
      }
    };
    this.__updateAdapterOfFavoriteWapLocationEntity = new EntityDeletionOrUpdateAdapter<FavoriteWapLocationEntity>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR IGNORE `favorite_wap_location_id` SET `wap_location_id` = ?,`timestamp` = ? WHERE `wap_location_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FavoriteWapLocationEntity value) {
        // Slots 1 and 3 both carry the same id, so the key column is rewritten with its own value
        // and only the timestamp can actually change; an entity whose id matches no row updates
        // nothing.
        stmt.bindLong(1, value.getWapLocationId());
        stmt.bindLong(2, value.getTimestamp());
        stmt.bindLong(3, value.getWapLocationId());
      }
    };
    this.__preparedStmtOfDeleteFavoriteWapLocationId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM favorite_wap_location_id WHERE wap_location_id=?";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final FavoriteWapLocationEntity value, final Continuation<? super Long> continuation) {
    // The true flag tells Room the callable writes inside a transaction.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // The new row id, or -1 when the insert was ignored.
          final Long _result = __insertionAdapterOfFavoriteWapLocationEntity.insertAndReturnId(value);
          // Without this call, endTransaction in the finally block rolls the insert back; an
          // exception from the insert skips it for exactly that reason.
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object update(final FavoriteWapLocationEntity value, final Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        int _total = 0;
        __db.beginTransaction();
        try {
          // handle returns the number of rows changed, so the result is 0 when no row has this id.
          _total +=__updateAdapterOfFavoriteWapLocationEntity.handle(value);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object upsertAll(final List<? extends FavoriteWapLocationEntity> entity,
      final Continuation<? super Unit> continuation) {
    // The parent's upsertAll runs as the lambda body, and the lambda receives the transaction's
    // continuation; an exception anywhere in it rolls back every row it wrote.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> FavoriteWapLocationIdDao_Impl.super.upsertAll(entity, __cont), continuation);
  }

  @Override
  public Object getFavoriteWapLocationIds(final Continuation<? super List<FavoriteWapLocationEntity>> continuation) {
    final String _sql = "SELECT * FROM favorite_wap_location_id";
    // No bind arguments; the statement is borrowed from Room's pool and is released in the finally
    // block below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false marks a read that needs no transaction; the cancellation signal lets a cancelled
    // coroutine stop the running query.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<FavoriteWapLocationEntity>>() {
      @Override
      public List<FavoriteWapLocationEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Sized to the row count; an empty table yields an empty list, not null.
          final List<FavoriteWapLocationEntity> _result = new ArrayList<FavoriteWapLocationEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final FavoriteWapLocationEntity _item;
            _item = __entityCursorConverter_FavoriteWapLocationEntity(_cursor);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing the cursor and releasing the statement in finally frees both even when
          // conversion throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteFavoriteWapLocationId(final long id, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteFavoriteWapLocationId.acquire();
        // The id is bound before the transaction starts; an id with no row deletes nothing, and
        // the caller still gets Unit with no count.
        _stmt.bindLong(1, id);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // Released after endTransaction so the next call can acquire the same compiled
          // statement.
          __preparedStmtOfDeleteFavoriteWapLocationId.release(_stmt);
        }
      }
    }, continuation);
  }

  // Finds columns by name, so column order does not matter; a missing wap_location_id gives id 0,
  // and a missing timestamp leaves whatever the entity constructor set.
  private FavoriteWapLocationEntity __entityCursorConverter_FavoriteWapLocationEntity(Cursor cursor) {
    final int _cursorIndexOf0_WapLocationId = cursor.getColumnIndex("wap_location_id");
    final int _cursorIndexOf1_Timestamp = cursor.getColumnIndex("timestamp");
    final long _tmpWapLocationId;
    if (_cursorIndexOf0_WapLocationId == -1) {
      _tmpWapLocationId = 0;
    } else {
      _tmpWapLocationId = cursor.getLong(_cursorIndexOf0_WapLocationId);
    }
    // The timestamp is not a constructor argument, so it is set afterward and only when the cursor
    // has that column.
    final FavoriteWapLocationEntity _entity = new FavoriteWapLocationEntity(_tmpWapLocationId);
    if (_cursorIndexOf1_Timestamp != -1) {
      final long _tmpTimestamp;
      _tmpTimestamp = cursor.getLong(_cursorIndexOf1_Timestamp);
      _entity.setTimestamp(_tmpTimestamp);
    }
    return _entity;
  }
}
