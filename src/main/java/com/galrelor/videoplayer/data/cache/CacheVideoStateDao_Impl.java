/*
 * Room's implementation of the watch-progress DAO over `video_state`. A `WatchProgress` is stored
 * as its video id, its status as the enum constant's name, and its progress in milliseconds;
 * reading maps the text back through the matching switch. Inserts replace the row for the same
 * video, so each video keeps only its latest state. The delete reuses one shared statement and
 * reports how many rows it removed.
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
import com.galrelor.videoplayer.data.cache.entity.WatchProgress;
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
public final class CacheVideoStateDao_Impl extends CacheVideoStateDao {
  private final RoomDatabase __db;

  // Prepared INSERT OR REPLACE keyed on `video_id`: saving progress twice for one video leaves a
  // single row holding the second state.
  private final EntityInsertionAdapter<WatchProgress> __insertionAdapterOfWatchProgress;

  // One compiled DELETE kept for the DAO's lifetime; each call acquires it and must release it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllVideoStates;

  public CacheVideoStateDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfWatchProgress = new EntityInsertionAdapter<WatchProgress>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `video_state` (`video_id`,`status`,`progress_millis`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WatchProgress value) {
        // `video_id` is a NOT NULL key without a default, so a null id makes SQLite abort the
        // insert.
        if (value.getVideoId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getVideoId());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(2);
        } else {
          // Stores the constant's name, so a status written as "IN_PROGRESS" is read back as the
          // same constant.
          stmt.bindString(2, __WatchStatus_enumToString(value.getStatus()));
        }
        stmt.bindLong(3, value.getProgressMillis());
      }
    };
    this.__preparedStmtOfDeleteAllVideoStates = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM video_state";
        return _query;
      }
    };
  }

  @Override
  public Object findVideoState(final String videoId, final Continuation<? super WatchProgress> continuation) {
    // No LIMIT is needed: `video_id` is the primary key, and only the first row is read anyway.
    final String _sql = "SELECT * FROM video_state WHERE video_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // A null id binds NULL, which equals nothing in SQL, so the result is null.
    if (videoId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, videoId);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // False: a plain read, run without a transaction, that the cancellation signal can stop.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<WatchProgress>() {
      @Override
      public WatchProgress call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
        final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "video_id");
        final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
        final int _cursorIndexOfProgressMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "progress_millis");
          final WatchProgress _result;
          if(_cursor.moveToFirst()) {
            final WatchProgress _item;
            final String _tmpVideoId;
            if (_cursor.isNull(_cursorIndexOfVideoId)) {
              _tmpVideoId = null;
            } else {
              _tmpVideoId = _cursor.getString(_cursorIndexOfVideoId);
            }
            final WatchProgress.WatchStatus _tmpStatus;
            // Status has no null check because the column is NOT NULL; stored text that is none of
            // the three names throws `IllegalArgumentException`, which reaches the awaiting
            // caller.
            _tmpStatus = __WatchStatus_stringToEnum(_cursor.getString(_cursorIndexOfStatus));
            final long _tmpProgressMillis;
            // A video with no progress still has a number here, since the column is a NOT NULL
            // integer.
            _tmpProgressMillis = _cursor.getLong(_cursorIndexOfProgressMillis);
            _item = new WatchProgress(_tmpVideoId,_tmpStatus,_tmpProgressMillis);
            _result = _item;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object insertVideoState(final WatchProgress videoState, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The single insert runs inside a transaction that commits only after
        // `setTransactionSuccessful`; a failure rolls it back in `endTransaction`.
        __db.beginTransaction();
        try {
          __insertionAdapterOfWatchProgress.insert(videoState);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteAllVideoStates(final Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // Acquired before the transaction and released in `finally`, so the shared statement is
        // free for the next call even if the delete fails.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllVideoStates.acquire();
        __db.beginTransaction();
        try {
          // Returns the rows deleted: with states saved for three videos, this yields 3, and 0 on
          // an empty table.
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAllVideoStates.release(_stmt);
        }
      }
    }, continuation);
  }

  // Status is converted by the private switches below, so no external type converter is required.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Names are spelled out per constant, so renaming a constant in `WatchProgress.WatchStatus`
  // makes rows already stored under the old name fail to read.
  private String __WatchStatus_enumToString(final WatchProgress.WatchStatus _value) {
    if (_value == null) {
      return null;
    } switch (_value) {
      case UNWATCHED: return "UNWATCHED";
      case IN_PROGRESS: return "IN_PROGRESS";
      case COMPLETED: return "COMPLETED";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  // Exact, case-sensitive match: "completed" is not accepted and throws.
  private WatchProgress.WatchStatus __WatchStatus_stringToEnum(final String _value) {
    if (_value == null) {
      return null;
    } switch (_value) {
      case "UNWATCHED": return WatchProgress.WatchStatus.UNWATCHED;
      case "IN_PROGRESS": return WatchProgress.WatchStatus.IN_PROGRESS;
      case "COMPLETED": return WatchProgress.WatchStatus.COMPLETED;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }
}
