package com.weldaza.fma.core.data.cache;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.weldaza.fma.core.data.cache.entity.CachedSubscriberTab;
import com.weldaza.fma.core.data.cache.mapper.converter.IntListConverter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public final class SubscriberTabDaoImpl extends SubscriberDao {
  private final RoomDatabase database;

  private final IntListConverter converter = new IntListConverter();

  private final EntityInsertionAdapter<CachedSubscriberTab> insertAdapter;

  private final EntityDeletionOrUpdateAdapter<CachedSubscriberTab> deleteOrUpdateAdapter;

  private final SharedSQLiteStatement deleteBySiteStatement;

  public SubscriberTabDaoImpl(final RoomDatabase database) {
    this.database = database;
    this.insertAdapter = new EntityInsertionAdapter<CachedSubscriberTab>(database) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `subscriber_tab` (`tab_id`,`consumer_mode_name`,`sort_order`,`is_reservation`,`is_enrollment`,`is_appointment`,`type_group_ids`,`tab_data`,`site_id`,`timestamp`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final CachedSubscriberTab entity) {
        statement.bindLong(1, entity.getTabId());
        if (entity.getConsumerModeName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getConsumerModeName());
        }
        statement.bindLong(3, entity.getSortOrder());
        final int _tmp = entity.isReservation() ? 1 : 0;
        statement.bindLong(4, _tmp);
        final int _tmp_1 = entity.isEnrollment() ? 1 : 0;
        statement.bindLong(5, _tmp_1);
        final int _tmp_2 = entity.isAppointment() ? 1 : 0;
        statement.bindLong(6, _tmp_2);
        final String _tmp_3 = converter.fromIntList(entity.getTypeGroupIds());
        if (_tmp_3 == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, _tmp_3);
        }
        if (entity.getTabData() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getTabData());
        }
        statement.bindLong(9, entity.getSiteId());
        statement.bindLong(10, entity.getTimestamp());
      }
    };
    this.deleteOrUpdateAdapter = new EntityDeletionOrUpdateAdapter<CachedSubscriberTab>(database) {
      @Override
      public String createQuery() {
        return "UPDATE OR IGNORE `subscriber_tab` SET `tab_id` = ?,`consumer_mode_name` = ?,`sort_order` = ?,`is_reservation` = ?,`is_enrollment` = ?,`is_appointment` = ?,`type_group_ids` = ?,`tab_data` = ?,`site_id` = ?,`timestamp` = ? WHERE `site_id` = ? AND `tab_id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final CachedSubscriberTab entity) {
        statement.bindLong(1, entity.getTabId());
        if (entity.getConsumerModeName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getConsumerModeName());
        }
        statement.bindLong(3, entity.getSortOrder());
        final int _tmp = entity.isReservation() ? 1 : 0;
        statement.bindLong(4, _tmp);
        final int _tmp_1 = entity.isEnrollment() ? 1 : 0;
        statement.bindLong(5, _tmp_1);
        final int _tmp_2 = entity.isAppointment() ? 1 : 0;
        statement.bindLong(6, _tmp_2);
        final String _tmp_3 = converter.fromIntList(entity.getTypeGroupIds());
        if (_tmp_3 == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, _tmp_3);
        }
        if (entity.getTabData() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getTabData());
        }
        statement.bindLong(9, entity.getSiteId());
        statement.bindLong(10, entity.getTimestamp());
        statement.bindLong(11, entity.getSiteId());
        statement.bindLong(12, entity.getTabId());
      }
    };
    this.deleteBySiteStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM subscriber_tab WHERE site_id = ?";
        return _query;
      }
    };
  }

  private CachedSubscriberTab readTab(final Cursor _cursor) {
    final int _cursorIndexOfTabId = _cursor.getColumnIndex("tab_id");
    final int _cursorIndexOfConsumerModeName = _cursor.getColumnIndex("consumer_mode_name");
    final int _cursorIndexOfSortOrder = _cursor.getColumnIndex("sort_order");
    final int _cursorIndexOfIsReservation = _cursor.getColumnIndex("is_reservation");
    final int _cursorIndexOfIsEnrollment = _cursor.getColumnIndex("is_enrollment");
    final int _cursorIndexOfIsAppointment = _cursor.getColumnIndex("is_appointment");
    final int _cursorIndexOfTypeGroupIds = _cursor.getColumnIndex("type_group_ids");
    final int _cursorIndexOfTabData = _cursor.getColumnIndex("tab_data");
    final int _cursorIndexOfSiteId = _cursor.getColumnIndex("site_id");
    final int _cursorIndexOfTimestamp = _cursor.getColumnIndex("timestamp");
    final int _tmpTabId;
    if (_cursorIndexOfTabId == -1) {
      _tmpTabId = 0;
    } else {
      _tmpTabId = _cursor.getInt(_cursorIndexOfTabId);
    }
    final String _tmpConsumerModeName;
    if (_cursorIndexOfConsumerModeName == -1) {
      _tmpConsumerModeName = null;
    } else {
      _tmpConsumerModeName = _cursor.getString(_cursorIndexOfConsumerModeName);
    }
    final int _tmpSortOrder;
    if (_cursorIndexOfSortOrder == -1) {
      _tmpSortOrder = 0;
    } else {
      _tmpSortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
    }
    final boolean _tmpIsReservation;
    if (_cursorIndexOfIsReservation == -1) {
      _tmpIsReservation = false;
    } else {
      final int _tmp;
      _tmp = _cursor.getInt(_cursorIndexOfIsReservation);
      _tmpIsReservation = _tmp != 0;
    }
    final boolean _tmpIsEnrollment;
    if (_cursorIndexOfIsEnrollment == -1) {
      _tmpIsEnrollment = false;
    } else {
      final int _tmp_1;
      _tmp_1 = _cursor.getInt(_cursorIndexOfIsEnrollment);
      _tmpIsEnrollment = _tmp_1 != 0;
    }
    final boolean _tmpIsAppointment;
    if (_cursorIndexOfIsAppointment == -1) {
      _tmpIsAppointment = false;
    } else {
      final int _tmp_2;
      _tmp_2 = _cursor.getInt(_cursorIndexOfIsAppointment);
      _tmpIsAppointment = _tmp_2 != 0;
    }
    final List<Integer> _tmpTypeGroupIds;
    if (_cursorIndexOfTypeGroupIds == -1) {
      _tmpTypeGroupIds = null;
    } else {
      final String _tmp_3;
      _tmp_3 = _cursor.getString(_cursorIndexOfTypeGroupIds);
      _tmpTypeGroupIds = this.converter.toIntList(_tmp_3);
    }
    final String _tmpTabData;
    if (_cursorIndexOfTabData == -1) {
      _tmpTabData = null;
    } else {
      _tmpTabData = _cursor.getString(_cursorIndexOfTabData);
    }
    final long _tmpSiteId;
    if (_cursorIndexOfSiteId == -1) {
      _tmpSiteId = 0;
    } else {
      _tmpSiteId = _cursor.getLong(_cursorIndexOfSiteId);
    }
    final CachedSubscriberTab _result = new CachedSubscriberTab(_tmpTabId,_tmpConsumerModeName,_tmpSortOrder,_tmpIsReservation,_tmpIsEnrollment,_tmpIsAppointment,_tmpTypeGroupIds,_tmpTabData,_tmpSiteId);
    if (_cursorIndexOfTimestamp != -1) {
      final long _tmpTimestamp;
      _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
      _result.setTimestamp(_tmpTimestamp);
    }
    return _result;
  }

  // Runs the inherited upsert inside a single transaction.
  @Override
  public Object upsertAll(
      final List<? extends CachedSubscriberTab> tabs,
      final Continuation<? super Unit> continuation) {
    return RoomDatabaseKt.withTransaction(database, (__cont) -> SubscriberTabDaoImpl.super.upsertAll(tabs, __cont), continuation);
  }

  @Override
  public Object deleteBySiteId(final long siteId, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = deleteBySiteStatement.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, siteId);
        database.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
          deleteBySiteStatement.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  protected Flow<List<CachedSubscriberTab>> queryRaw(final RawSqlQuery query) {
    final SupportSQLiteQuery _internalQuery = query;
    return CoroutinesRoom.createFlow(database, false, new String[] {"subscriber_tab"}, new Callable<List<CachedSubscriberTab>>() {
      @Override
      public List<CachedSubscriberTab> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _internalQuery, false, null);
        try {
          final List<CachedSubscriberTab> _result = new ArrayList<CachedSubscriberTab>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final CachedSubscriberTab _item;
            _item = readTab(_cursor);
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
  public Object insert(final CachedSubscriberTab tab, final Continuation<? super Long> continuation) {
    return CoroutinesRoom.execute(database, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        database.beginTransaction();
        try {
          final long _result = insertAdapter.insertAndReturnId(tab);
          database.setTransactionSuccessful();
          return _result;
        } finally {
          database.endTransaction();
        }
      }
    }, continuation);
  }

  // Applies the entity through the update adapter and returns the affected row count.
  @Override
  public Object update(final CachedSubscriberTab tab, final Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(database, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        int _total = 0;
        database.beginTransaction();
        try {
          _total +=deleteOrUpdateAdapter.handle(tab);
          database.setTransactionSuccessful();
          return _total;
        } finally {
          database.endTransaction();
        }
      }
    }, continuation);
  }
}
