/*
 * Room's implementation of the difficulty DAO over the `video_difficulty` table. `insertAll`
 * writes `CacheSummary` rows in one transaction, replacing any row with the same id, and
 * `findByName` returns the first row whose id or name equals the given text. Both run through
 * `CoroutinesRoom.execute`, so they suspend the calling coroutine until the database work
 * finishes.
 */
package com.galrelor.videoplayer.data.cache;

import android.database.Cursor;
import android.os.CancellationSignal;
import androidx.collection.ArrayMap;
import androidx.paging.DataSource;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.galrelor.videoplayer.data.cache.entity.CacheSummary;
import java.lang.Class;
import java.lang.Exception;
import java.lang.IllegalArgumentException;
import java.lang.Integer;
import java.lang.Object;
import java.lang.Override;
import java.lang.String;
import java.lang.StringBuilder;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CacheDifficultyDao_Impl extends CacheDifficultyDao {
  private final RoomDatabase __db;

  // Holds the prepared INSERT OR REPLACE, so inserting a difficulty whose id is already stored
  // overwrites that row's name and timestamp instead of failing.
  private final EntityInsertionAdapter<CacheSummary> __insertionAdapterOfCacheSummary;

  public CacheDifficultyDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCacheSummary = new EntityInsertionAdapter<CacheSummary>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `video_difficulty` (`id`,`name`,`timestamp`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CacheSummary value) {
        // `id` and `name` are NOT NULL columns without defaults, so a null here binds NULL and
        // SQLite aborts that insert with a constraint error even under OR REPLACE.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        // The timestamp is a primitive long, so it is always bound and needs no null branch.
        stmt.bindLong(3, value.getTimestamp());
      }
    };
  }

  @Override
  public Object findByName(final String name, final Continuation<? super CacheSummary> continuation) {
    // The one argument fills both placeholders, so "3" matches a row with id "3" or name "3";
    // without ORDER BY, LIMIT 1 returns whichever matching row SQLite meets first.
    final String _sql = "SELECT * FROM video_difficulty WHERE id = ? OR name = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // A null name binds NULL, and `= NULL` is never true in SQL, so a null lookup finds no row and
    // the method returns null.
    if (name == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, name);
    }
    if (name == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, name);
    }
    // The signal lets Room stop the running query when the awaiting coroutine is cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The second argument is false because this is a read that needs no transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<CacheSummary>() {
      @Override
      public CacheSummary call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
        // Columns are found by name, and a missing one throws instead of reading the wrong index.
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
        final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final CacheSummary _result;
          // Only the first row is read; an empty cursor makes the result null.
          if(_cursor.moveToFirst()) {
            final CacheSummary _item;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            _item = new CacheSummary(_tmpId,_tmpName,_tmpTimestamp);
            _result = _item;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Runs even when mapping throws, so the cursor is closed and the pooled statement goes
          // back for reuse.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object insertAll(final List<CacheSummary> difficulties, final Continuation<? super Unit> continuation) {
    // True asks Room to run the callable as a write inside its transaction handling.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The whole list goes in one transaction: the commit happens only after
        // `setTransactionSuccessful`, so if any row fails, `endTransaction` rolls back every row
        // of this call.
        __db.beginTransaction();
        try {
          __insertionAdapterOfCacheSummary.insert(difficulties);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // This DAO binds only strings and longs, so it needs no type converters.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
