/*
 * Implements the user-site DAO for Room over the user_site table: single-row insert and update
 * that both ignore constraint conflicts, a transactional bulk upsert, and a Flow of all rows that
 * re-emits whenever the table changes. Write methods wrap their statement in an explicit
 * transaction run through CoroutinesRoom. The Flow maps each cursor row to a CachedUserSite
 * through a converter that tolerates missing columns.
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
import com.weldaza.fma.core.data.cache.entity.CachedUserSite;
import android.os.CancellationSignal;

@SuppressWarnings({"unchecked", "deprecation"})
public final class UserSiteDao_Impl extends UserSiteDao {
  private final RoomDatabase __db;

  // Binds id, site_id, site_name, site_client_id and timestamp in column order; only site_name is
  // checked for null and stored as SQL NULL when absent.
  private final EntityInsertionAdapter<CachedUserSite> __insertionAdapterOfCachedUserSite;

  // Parameter 6 repeats the id for the WHERE clause, so the row is matched by the entity's own id
  // and that id never changes; UPDATE OR IGNORE skips a row that would break a constraint.
  private final EntityDeletionOrUpdateAdapter<CachedUserSite> __updateAdapterOfCachedUserSite;

  public UserSiteDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCachedUserSite = new EntityInsertionAdapter<CachedUserSite>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `user_site` (`id`,`site_id`,`site_name`,`site_client_id`,`timestamp`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CachedUserSite value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getSiteId());
        if (value.getSiteName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSiteName());
        }
        stmt.bindLong(4, value.getSiteClientId());
        stmt.bindLong(5, value.getTimestamp());
      }
    };
    this.__updateAdapterOfCachedUserSite = new EntityDeletionOrUpdateAdapter<CachedUserSite>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR IGNORE `user_site` SET `id` = ?,`site_id` = ?,`site_name` = ?,`site_client_id` = ?,`timestamp` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CachedUserSite value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getSiteId());
        if (value.getSiteName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSiteName());
        }
        stmt.bindLong(4, value.getSiteClientId());
        stmt.bindLong(5, value.getTimestamp());
        stmt.bindLong(6, value.getId());
      }
    };
  }

  @Override
  public Object insert(final CachedUserSite value, final Continuation<? super Long> continuation) {
    // The transaction commits only when insertAndReturnId returns, and the finally block ends it
    // either way, rolling back after an exception; the result is the new row id, or -1 when IGNORE
    // skipped a conflicting row.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfCachedUserSite.insertAndReturnId(value);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object update(final CachedUserSite value, final Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        int _total = 0;
        __db.beginTransaction();
        try {
          // handle reports the rows changed: 1 when a row with this id existed, 0 when none did or
          // the update was ignored.
          _total +=__updateAdapterOfCachedUserSite.handle(value);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object upsertAll(final List<? extends CachedUserSite> entity,
      final Continuation<? super Unit> continuation) {
    // The superclass's upsertAll runs inside withTransaction, so its writes commit or roll back as
    // one.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> UserSiteDao_Impl.super.upsertAll(entity, __cont), continuation);
  }

  @Override
  public Flow<List<CachedUserSite>> observeUserSites() {
    final String _sql = "SELECT * FROM user_site";
    // This zero-argument pooled query must live as long as the Flow, because every table change
    // runs it again.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room re-runs the callable whenever user_site is invalidated; an empty table emits an empty
    // list.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"user_site"}, new Callable<List<CachedUserSite>>() {
      @Override
      public List<CachedUserSite> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<CachedUserSite> _result = new ArrayList<CachedUserSite>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CachedUserSite _item;
            _item = __entityCursorConverter_CachedUserSite(_cursor);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled statement is returned only when the callable is collected, since the Flow may
      // still re-run it until then.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Columns are looked up by name; an absent column (index -1) leaves the numeric fields at 0 and
  // site_name at null, and a SQL NULL in site_name also becomes null.
  private CachedUserSite __entityCursorConverter_CachedUserSite(Cursor cursor) {
    final int _cursorIndexOf0_Id = cursor.getColumnIndex("id");
    final int _cursorIndexOf1_SiteId = cursor.getColumnIndex("site_id");
    final int _cursorIndexOf2_SiteName = cursor.getColumnIndex("site_name");
    final int _cursorIndexOf3_SiteClientId = cursor.getColumnIndex("site_client_id");
    final int _cursorIndexOf4_Timestamp = cursor.getColumnIndex("timestamp");
    // id is read as a long, while site_id and site_client_id are read with getInt as ints.
    final long _tmpId;
    if (_cursorIndexOf0_Id == -1) {
      _tmpId = 0;
    } else {
      _tmpId = cursor.getLong(_cursorIndexOf0_Id);
    }
    final int _tmpSiteId;
    if (_cursorIndexOf1_SiteId == -1) {
      _tmpSiteId = 0;
    } else {
      _tmpSiteId = cursor.getInt(_cursorIndexOf1_SiteId);
    }
    final String _tmpSiteName;
    if (_cursorIndexOf2_SiteName == -1) {
      _tmpSiteName = null;
    } else {
      if (cursor.isNull(_cursorIndexOf2_SiteName)) {
        _tmpSiteName = null;
      } else {
        _tmpSiteName = cursor.getString(_cursorIndexOf2_SiteName);
      }
    }
    final int _tmpSiteClientId;
    if (_cursorIndexOf3_SiteClientId == -1) {
      _tmpSiteClientId = 0;
    } else {
      _tmpSiteClientId = cursor.getInt(_cursorIndexOf3_SiteClientId);
    }
    final CachedUserSite _entity = new CachedUserSite(_tmpId,_tmpSiteId,_tmpSiteName,_tmpSiteClientId);
    // timestamp is applied after construction and only when the column is present; otherwise the
    // entity keeps its constructor value.
    if (_cursorIndexOf4_Timestamp != -1) {
      final long _tmpTimestamp;
      _tmpTimestamp = cursor.getLong(_cursorIndexOf4_Timestamp);
      _entity.setTimestamp(_tmpTimestamp);
    }
    return _entity;
  }
}
