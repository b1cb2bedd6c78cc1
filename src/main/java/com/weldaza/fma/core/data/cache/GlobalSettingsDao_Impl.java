/*
 * Caches global settings in the `wap_global_settings` table, one row per id. Each row holds six
 * flags stored as 0 or 1, a nullable video tab string and a timestamp. The constructor builds the
 * insert and update statement adapters once, and they are reused on every write. Reads come back
 * as a Flow that runs the query again whenever the table changes. Insert and update each run
 * inside a transaction through Room's coroutine support and suspend the caller until the write
 * completes.
 */
package com.weldaza.fma.core.data.cache;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.weldaza.fma.core.data.cache.entity.CachedWapGlobalSettings;

import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public final class GlobalSettingsDao_Impl extends GlobalSettingsDao {
  /**
   * The one database handle behind every adapter, query and transaction in this class.
   */
  private final RoomDatabase __db;

  /**
   * Because the statement is INSERT OR IGNORE, inserting a row whose id already exists leaves the
   * stored row unchanged. It does not replace it.
   */
  private final EntityInsertionAdapter<CachedWapGlobalSettings> __insertionAdapterOfCachedWapGlobalSettings;

  /**
   * Drives the UPDATE OR IGNORE statement that backs update(). handle() returns the number of rows
   * changed, which is 0 when no row has the entity's id.
   */
  private final EntityDeletionOrUpdateAdapter<CachedWapGlobalSettings> __deletionAdapterOfCachedWapGlobalSettings;

  public GlobalSettingsDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCachedWapGlobalSettings = new EntityInsertionAdapter<CachedWapGlobalSettings>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes the bind indices 1 to 9 used in bind() below, so the two
        // must change together.
        return "INSERT OR IGNORE INTO `wap_global_settings` (`id`,`show_signed_in_visits_only`,`show_visit_class_count`,`defer_add_user`,`hide_facebook_login`,`hide_apple_login`,`hide_google_login`,`video_tab`,`timestamp`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CachedWapGlobalSettings value) {
        stmt.bindLong(1, value.getSettingsId());
        // Booleans are written as integers, so true binds 1 and false binds 0. The read path turns
        // any nonzero value back into true.
        final int _tmp = value.isShowSignedInVisitsOnly() ? 1 : 0;
        stmt.bindLong(2, _tmp);
        final int _tmp_1 = value.isShowVisitClassCount() ? 1 : 0;
        stmt.bindLong(3, _tmp_1);
        final int _tmp_2 = value.isDeferAddUser() ? 1 : 0;
        stmt.bindLong(4, _tmp_2);
        final int _tmp_3 = value.isHideFacebookLogin() ? 1 : 0;
        stmt.bindLong(5, _tmp_3);
        final int _tmp_4 = value.isHideAppleLogin() ? 1 : 0;
        stmt.bindLong(6, _tmp_4);
        final int _tmp_5 = value.isHideGoogleLogin() ? 1 : 0;
        stmt.bindLong(7, _tmp_5);
        // A null video tab is bound as SQL NULL rather than passed to bindString.
        if (value.getVideoTab() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getVideoTab());
        }
        stmt.bindLong(9, value.getTimestamp());
      }
    };
    this.__deletionAdapterOfCachedWapGlobalSettings = new EntityDeletionOrUpdateAdapter<CachedWapGlobalSettings>(__db) {
      @Override
      public String createQuery() {
        // There are ten placeholders: nine for the SET list and one more for the WHERE id match.
        return "UPDATE OR IGNORE `wap_global_settings` SET `id` = ?,`show_signed_in_visits_only` = ?,`show_visit_class_count` = ?,`defer_add_user` = ?,`hide_facebook_login` = ?,`hide_apple_login` = ?,`hide_google_login` = ?,`video_tab` = ?,`timestamp` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CachedWapGlobalSettings value) {
        stmt.bindLong(1, value.getSettingsId());
        final int _tmp = value.isShowSignedInVisitsOnly() ? 1 : 0;
        stmt.bindLong(2, _tmp);
        final int _tmp_1 = value.isShowVisitClassCount() ? 1 : 0;
        stmt.bindLong(3, _tmp_1);
        final int _tmp_2 = value.isDeferAddUser() ? 1 : 0;
        stmt.bindLong(4, _tmp_2);
        final int _tmp_3 = value.isHideFacebookLogin() ? 1 : 0;
        stmt.bindLong(5, _tmp_3);
        final int _tmp_4 = value.isHideAppleLogin() ? 1 : 0;
        stmt.bindLong(6, _tmp_4);
        final int _tmp_5 = value.isHideGoogleLogin() ? 1 : 0;
        stmt.bindLong(7, _tmp_5);
        if (value.getVideoTab() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getVideoTab());
        }
        stmt.bindLong(9, value.getTimestamp());
        // Index 10 binds the entity's own id into WHERE, so the row is found by that id. Because
        // SET writes the same id back, this path can never move a row to a different id.
        stmt.bindLong(10, value.getSettingsId());
      }
    };
    // The delete statement is created but not kept in a field
    new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM wap_global_settings";
        return _query;
      }
    };
  }

  @Override
  public Flow<CachedWapGlobalSettings> observeGlobalSettings(final int siteId) {
    // The statement is acquired and bound once here, outside the Callable. Every emission of the
    // flow reuses it with the same siteId.
    final String _sql = "SELECT * FROM wap_global_settings where id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, siteId);
    // The table list means any change to wap_global_settings triggers a new query, even a change
    // to another id's row. The false flag means the query does not run inside a transaction.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"wap_global_settings"}, new Callable<CachedWapGlobalSettings>() {
      @Override
      public CachedWapGlobalSettings call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are looked up by name, so the column order of SELECT * does not matter. A
          // missing column throws here instead of reading the wrong data.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfShowSignedInVisitsOnly = CursorUtil.getColumnIndexOrThrow(_cursor, "show_signed_in_visits_only");
          final int _cursorIndexOfShowVisitClassCount = CursorUtil.getColumnIndexOrThrow(_cursor, "show_visit_class_count");
          final int _cursorIndexOfDeferAddUser = CursorUtil.getColumnIndexOrThrow(_cursor, "defer_add_user");
          final int _cursorIndexOfHideFacebookLogin = CursorUtil.getColumnIndexOrThrow(_cursor, "hide_facebook_login");
          final int _cursorIndexOfHideAppleLogin = CursorUtil.getColumnIndexOrThrow(_cursor, "hide_apple_login");
          final int _cursorIndexOfHideGoogleLogin = CursorUtil.getColumnIndexOrThrow(_cursor, "hide_google_login");
          final int _cursorIndexOfVideoTab = CursorUtil.getColumnIndexOrThrow(_cursor, "video_tab");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final CachedWapGlobalSettings _result;
          // Only the first row is read. When no row matches siteId, the flow emits null.
          if (_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final boolean _tmpShowSignedInVisitsOnly;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfShowSignedInVisitsOnly);
            // Any nonzero stored value becomes true; for example, 2 reads as true and 0 as false.
            _tmpShowSignedInVisitsOnly = _tmp != 0;
            final boolean _tmpShowVisitClassCount;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfShowVisitClassCount);
            _tmpShowVisitClassCount = _tmp_1 != 0;
            final boolean _tmpDeferAddUser;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfDeferAddUser);
            _tmpDeferAddUser = _tmp_2 != 0;
            final boolean _tmpHideFacebookLogin;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfHideFacebookLogin);
            _tmpHideFacebookLogin = _tmp_3 != 0;
            final boolean _tmpHideAppleLogin;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfHideAppleLogin);
            _tmpHideAppleLogin = _tmp_4 != 0;
            final boolean _tmpHideGoogleLogin;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfHideGoogleLogin);
            _tmpHideGoogleLogin = _tmp_5 != 0;
            final String _tmpVideoTab;
            _tmpVideoTab = _cursor.getString(_cursorIndexOfVideoTab);
            // The timestamp is not a constructor argument, so it is set on the object after
            // construction.
            _result = new CachedWapGlobalSettings(_tmpId,_tmpShowSignedInVisitsOnly,_tmpShowVisitClassCount,_tmpDeferAddUser,_tmpHideFacebookLogin,_tmpHideAppleLogin,_tmpHideGoogleLogin,_tmpVideoTab);
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            _result.setTimestamp(_tmpTimestamp);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed even when reading a column throws, so an error does not leak it.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The query is released only when this Callable is finalized, because the flow may run the
        // same statement many times while it is collected.
        _statement.release();
      }
    });
  }

  @Override
  public Object insert(final CachedWapGlobalSettings settings,
      final Continuation<? super Long> $completion) {
    // The true flag marks this work as transactional, so it runs on Room's transaction executor.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // This yields the rowid of the new row. When OR IGNORE skips a duplicate id, the Android
          // insert call returns -1.
          final Long _result = __insertionAdapterOfCachedWapGlobalSettings.insertAndReturnId(settings);
          // Without this call, endTransaction rolls the insert back.
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object update(final CachedWapGlobalSettings settings,
      final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // This counts the rows changed by the update, which is 0 or 1 here since one entity is
        // written by id.
        int _total = 0;
        __db.beginTransaction();
        try {
          _total +=__deletionAdapterOfCachedWapGlobalSettings.handle(settings);
          // Marks the update for commit; endTransaction in finally then commits it, or rolls back
          // if handle threw.
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }
}
