/*
 * Stores gender options in the genderOptions table of a Room database and reads them back, each
 * public method taking a Continuation so it can run as a suspend call. Insert and update each run
 * one bound statement inside their own transaction through CoroutinesRoom.execute. upsertAll runs
 * the superclass logic inside withTransaction, so all of its work commits or rolls back together.
 * Raw queries turn each cursor row into an entity through readRow, and the RoomDatabase given to
 * the constructor backs every statement and transaction.
 */
package com.weldaza.fma.core.data.cache;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.weldaza.fma.core.data.cache.entity.GenderOptionEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class GenderOptionDao extends GenderOptionsDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<GenderOptionEntity> __insertionAdapterOfGenderOptionEntity;

  private final EntityDeletionOrUpdateAdapter<GenderOptionEntity> __deletionAdapterOfGenderOptionEntity;

  public GenderOptionDao(final RoomDatabase __db) {
    this.__db = __db;
    // Because of INSERT OR IGNORE, a row whose key already exists is skipped rather than replaced,
    // and insertAndReturnId then reports -1 instead of a row id.
    this.__insertionAdapterOfGenderOptionEntity = new EntityInsertionAdapter<GenderOptionEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `genderOptions` (`id`,`site_id`,`gender_option_name`,`is_active`,`is_system`,`timestamp`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GenderOptionEntity value) {
        // Bind positions follow the column list in the query, so reordering either one without the
        // other puts values in the wrong columns.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getSiteId());
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        // Booleans are stored as integers, so an active option binds 1 at position 4 and an
        // inactive one binds 0; readRow turns any nonzero value back into true.
        final int _tmp = value.getActive() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        final int _tmp_1 = value.getSystem() ? 1 : 0;
        stmt.bindLong(5, _tmp_1);
        stmt.bindLong(6, value.getTimestamp());
      }
    };
    // The statement is an UPDATE keyed on site_id and id, and OR IGNORE makes a constraint
    // conflict skip the row instead of throwing.
    this.__deletionAdapterOfGenderOptionEntity = new EntityDeletionOrUpdateAdapter<GenderOptionEntity>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR IGNORE `genderOptions` SET `id` = ?,`site_id` = ?,`gender_option_name` = ?,`is_active` = ?,`is_system` = ?,`timestamp` = ? WHERE `site_id` = ? AND `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GenderOptionEntity value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getSiteId());
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        final int _tmp = value.getActive() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        final int _tmp_1 = value.getSystem() ? 1 : 0;
        stmt.bindLong(5, _tmp_1);
        stmt.bindLong(6, value.getTimestamp());
        // Positions 7 and 8 fill the WHERE clause with the entity's own site_id and id, so SET
        // rewrites those key columns with the values they already hold.
        stmt.bindLong(7, value.getSiteId());
        stmt.bindLong(8, value.getId());
      }
    };
    // The delete statement is created but not kept in a field
    new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM genderOptions";
        return _query;
      }
    };
  }

  @Override
  public Object upsertAll(final List<? extends GenderOptionEntity> list,
      final Continuation<? super Unit> $completion) {
    // The superclass upsertAll runs inside withTransaction, so a failure partway through rolls
    // back every row it already wrote.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> GenderOptionDao.super.upsertAll(list, __cont), $completion);
  }

  @Override
  protected Object runGenderOptionsQuery(final RawSqlQuery query,
      final Continuation<? super List<GenderOptionEntity>> $completion) {
    // The false flag runs this read without opening a transaction, unlike insert and update, which
    // pass true.
    return CoroutinesRoom.execute(__db, false, new Callable<List<GenderOptionEntity>>() {
      @Override
      public List<GenderOptionEntity> call() throws Exception {
        // The finally block closes the cursor even when readRow throws partway through the rows.
        final Cursor _cursor = DBUtil.query(__db, query, false, null);
        try {
          // The list is presized to the row count, and a query that matches nothing returns an
          // empty list, not null.
          final List<GenderOptionEntity> _result = new ArrayList<GenderOptionEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final GenderOptionEntity _item;
            _item = readRow(_cursor);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    }, $completion);
  }

  @Override
  public Object insert(final GenderOptionEntity value,
      final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        // endTransaction commits only after setTransactionSuccessful, so an exception thrown by
        // the insert rolls it back.
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfGenderOptionEntity.insertAndReturnId(value);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object update(final GenderOptionEntity value,
      final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        int _total = 0;
        __db.beginTransaction();
        try {
          // handle returns the number of rows changed: 1 when a row with the same site_id and id
          // exists, 0 when none matches or the conflict is ignored.
          _total +=__deletionAdapterOfGenderOptionEntity.handle(value);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Columns missing from the raw query result fall back to default values
  private GenderOptionEntity readRow(final Cursor cursor) {
    final int _tmpidCol = cursor.getColumnIndex("id");
    final int _tmpsite_idCol = cursor.getColumnIndex("site_id");
    final int _tmpgender_option_nameCol = cursor.getColumnIndex("gender_option_name");
    final int _tmpis_activeCol = cursor.getColumnIndex("is_active");
    final int _tmpis_systemCol = cursor.getColumnIndex("is_system");
    final int _tmptimestampCol = cursor.getColumnIndex("timestamp");
    final int _tmpId;
    // getColumnIndex returns -1 for an absent column; a query selecting only id and
    // gender_option_name yields siteId 0 and both flags false.
    if (_tmpidCol == -1) {
      _tmpId = 0;
    } else  {
      _tmpId = cursor.getInt(_tmpidCol);
    }
    final int _tmpSiteId;
    if (_tmpsite_idCol == -1) {
      _tmpSiteId = 0;
    } else  {
      _tmpSiteId = cursor.getInt(_tmpsite_idCol);
    }
    final java.lang.String _tmpName;
    if (_tmpgender_option_nameCol == -1) {
      _tmpName = null;
    } else  {
      _tmpName = cursor.getString(_tmpgender_option_nameCol);
    }
    final boolean _tmpIsActive;
    if (_tmpis_activeCol == -1) {
      _tmpIsActive = false;
    } else  {
      final int _tmp;
      _tmp = cursor.getInt(_tmpis_activeCol);
      _tmpIsActive = _tmp != 0;
    }
    final boolean _tmpIsSystem;
    if (_tmpis_systemCol == -1) {
      _tmpIsSystem = false;
    } else  {
      final int _tmp_1;
      _tmp_1 = cursor.getInt(_tmpis_systemCol);
      _tmpIsSystem = _tmp_1 != 0;
    }
    // The timestamp is not a constructor argument, so it is set afterwards, and only when that
    // column is present; otherwise the entity keeps the timestamp its constructor gives it.
    final GenderOptionEntity _item = new GenderOptionEntity(_tmpId,_tmpSiteId,_tmpName,_tmpIsActive,_tmpIsSystem);
    final long _tmpTimestamp;
    if (_tmptimestampCol != -1) {
      _tmpTimestamp = cursor.getLong(_tmptimestampCol);
      _item.setTimestamp(_tmpTimestamp);
    }
    return _item;
  }
}
