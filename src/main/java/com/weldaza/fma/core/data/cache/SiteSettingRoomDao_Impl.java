/*
 * Stores cached site settings in the Room table site_settings, one row per site id and setting
 * name, and serves them to the SettingsCacheService base class. Writes use adapters and a shared
 * delete statement built once in the constructor, and each write runs in its own transaction on
 * Room's coroutine executor. Reads bind a site id and map each cursor row to a
 * GenericCachedSiteSetting through the value-type converter. They come either once or as a Flow
 * that repeats the query whenever site_settings changes, while replaceAll wraps the base class
 * logic in one transaction.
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
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.weldaza.fma.core.data.cache.entity.GenericCachedSiteSetting;
import com.weldaza.fma.core.data.cache.SiteSetting;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.flow.Flow;

public final class SiteSettingRoomDao_Impl extends SettingsCacheService {
    /**
     * Converts the ValueType enum to the string kept in the type column and back; the same
     * instance serves binding on write and mapping on read, so both directions match.
     */
    private final GenericCachedSiteSetting.ValueType.ValueTypeConverter typeConverter = new GenericCachedSiteSetting.ValueType.ValueTypeConverter();
    private final RoomDatabase database;
    private final EntityInsertionAdapter<GenericCachedSiteSetting> insertionAdapter;
    private final EntityDeletionOrUpdateAdapter<GenericCachedSiteSetting> updateAdapter;
    private final SharedSQLiteStatement deleteBySiteIdStatement;

    public SiteSettingRoomDao_Impl(RoomDatabase database) {
        this.database = database;
        insertionAdapter = new EntityInsertionAdapter<GenericCachedSiteSetting>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, GenericCachedSiteSetting setting) {
                // Parameters are numbered from 1 in the column order of createQuery; bindString
                // does not take null, so each nullable value is bound with bindNull instead.
                if (setting.getSiteId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, setting.getSiteId());
                }
                if (setting.getName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, setting.getName());
                }
                // The enum is turned into its stored string before binding, and a null result from
                // the converter is stored as SQL NULL.
                String type = SiteSettingRoomDao_Impl.this.typeConverter.fromEnum(setting.getValueType());
                if (type == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, type);
                }
                if (setting.getValue() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, setting.getValue());
                }
                statement.bindLong(5, setting.getTimestamp());
            }

            @Override
            public String createQuery() {
                // OR IGNORE turns an insert that breaks a table constraint, such as a duplicate
                // site_id and name, into a no-op rather than an error, so the existing row keeps
                // its value and timestamp and overwriting needs update.
                return "INSERT OR IGNORE INTO `site_settings` (`site_id`,`name`,`type`,`value`,`timestamp`) VALUES (?,?,?,?,?)";
            }
        };
        updateAdapter = new EntityDeletionOrUpdateAdapter<GenericCachedSiteSetting>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, GenericCachedSiteSetting setting) {
                if (setting.getSiteId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, setting.getSiteId());
                }
                if (setting.getName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, setting.getName());
                }
                String type = SiteSettingRoomDao_Impl.this.typeConverter.fromEnum(setting.getValueType());
                if (type == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, type);
                }
                if (setting.getValue() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, setting.getValue());
                }
                statement.bindLong(5, setting.getTimestamp());
                // WHERE clause: primary key (site_id, name)
                if (setting.getSiteId() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, setting.getSiteId());
                }
                if (setting.getName() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, setting.getName());
                }
            }

            @Override
            public String createQuery() {
                // Parameters 1 to 5 fill SET and 6 and 7 pick the row, so the key columns are
                // rewritten with their own values; when no row has that site_id and name, nothing
                // changes.
                return "UPDATE OR IGNORE `site_settings` SET `site_id` = ?,`name` = ?,`type` = ?,`value` = ?,`timestamp` = ? WHERE `site_id` = ? AND `name` = ?";
            }
        };
        new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM site_settings";
            }
        };
        // Shared across deleteBySiteId calls: it is acquired before binding and must be released
        // afterwards so the next call can take it.
        deleteBySiteIdStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM site_settings WHERE site_id=?";
            }
        };
    }

    @Override
    public Object replaceAll(List<? extends SiteSetting> settings, Continuation<? super Unit> continuation) {
        // withTransaction runs the base class body in one transaction, so the database calls it
        // makes commit together, and if it throws they are all rolled back instead of leaving the
        // table half replaced.
        return RoomDatabaseKt.withTransaction(database, new Function1<Continuation<? super Unit>, Object>() {
            @Override
            public Object invoke(Continuation<? super Unit> transactionContinuation) {
                return SiteSettingRoomDao_Impl.super.replaceAll(settings, transactionContinuation);
            }
        }, continuation);
    }

    @Override
    protected Flow<List<GenericCachedSiteSetting>> getBySiteIdFlow(String siteId) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM site_settings WHERE site_id=?", 1);
        // A null site id binds SQL NULL, and site_id=NULL is never true in SQL, so such a flow
        // emits only empty lists.
        if (siteId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, siteId);
        }
        // The Flow re-runs the callable each time a write invalidates site_settings and emits a
        // fresh list; false means the read is not wrapped in a transaction.
        return CoroutinesRoom.createFlow(database, false, new String[]{"site_settings"},
                new Callable<List<GenericCachedSiteSetting>>() {
            @Override
            public List<GenericCachedSiteSetting> call() throws Exception {
                Cursor cursor = DBUtil.query(SiteSettingRoomDao_Impl.this.database, query, false, null);
                List<GenericCachedSiteSetting> list;
                try {
                    int siteIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "site_id");
                    int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
                    int valueIndex = CursorUtil.getColumnIndexOrThrow(cursor, "value");
                    int timestampIndex = CursorUtil.getColumnIndexOrThrow(cursor, "timestamp");
                    // getCount sizes the list to the matching rows, so three stored settings for
                    // the site give a capacity of 3.
                    list = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        String rowSiteId = cursor.getString(siteIdIndex);
                        String name = cursor.getString(nameIndex);
                        String typeString = cursor.getString(typeIndex);
                        GenericCachedSiteSetting.ValueType type = SiteSettingRoomDao_Impl.this.typeConverter.toEnum(typeString);
                        String value = cursor.getString(valueIndex);
                        // The constructor takes no timestamp, so it is copied from the row
                        // afterwards; without this the stored time would be lost.
                        GenericCachedSiteSetting setting = new GenericCachedSiteSetting(rowSiteId,
                                name, type, value);
                        setting.setTimestamp(cursor.getLong(timestampIndex));
                        list.add(setting);
                    }
                } finally {
                    // Only the cursor is closed here; the query stays bound because every re-run
                    // of this callable reuses it.
                    cursor.close();
                }
                return list;
            }

            @Override
            protected void finalize() {
                // The flow re-runs the query on every change, so it is released only when collected
                query.release();
            }
        });
    }

    @Override
    protected Object getBySiteId(String siteId,
            Continuation<? super List<GenericCachedSiteSetting>> continuation) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM site_settings WHERE site_id=?", 1);
        if (siteId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, siteId);
        }
        // Runs the read once on Room's coroutine executor and resumes the continuation with the
        // list, which is empty when no row matches.
        return CoroutinesRoom.execute(database, false, new Callable<List<GenericCachedSiteSetting>>() {
            @Override
            public List<GenericCachedSiteSetting> call() throws Exception {
                Cursor cursor = DBUtil.query(SiteSettingRoomDao_Impl.this.database, query, false, null);
                List<GenericCachedSiteSetting> list;
                try {
                    int siteIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "site_id");
                    int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
                    int valueIndex = CursorUtil.getColumnIndexOrThrow(cursor, "value");
                    int timestampIndex = CursorUtil.getColumnIndexOrThrow(cursor, "timestamp");
                    list = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        String rowSiteId = cursor.getString(siteIdIndex);
                        String name = cursor.getString(nameIndex);
                        String typeString = cursor.getString(typeIndex);
                        GenericCachedSiteSetting.ValueType type = SiteSettingRoomDao_Impl.this.typeConverter.toEnum(typeString);
                        String value = cursor.getString(valueIndex);
                        GenericCachedSiteSetting setting = new GenericCachedSiteSetting(rowSiteId,
                                name, type, value);
                        setting.setTimestamp(cursor.getLong(timestampIndex));
                        list.add(setting);
                    }
                } finally {
                    cursor.close();
                    // Unlike the Flow variant, the query is released after its single run and goes
                    // back to Room's pool, so it must not be used again.
                    query.release();
                }
                return list;
            }
        }, continuation);
    }

    @Override
    protected Object insert(GenericCachedSiteSetting setting, Continuation<? super Long> continuation) {
        // true marks this as a write for Room's transaction executor, and the explicit transaction
        // around the adapter call commits the insert only if it completes.
        return CoroutinesRoom.execute(database, true, new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                SiteSettingRoomDao_Impl.this.database.beginTransaction();
                try {
                    // Returns the new row id, or -1 when OR IGNORE skipped the row because one
                    // with that site_id and name already exists.
                    long insertedId = SiteSettingRoomDao_Impl.this.insertionAdapter.insertAndReturnId(setting);
                    SiteSettingRoomDao_Impl.this.database.setTransactionSuccessful();
                    return insertedId;
                } finally {
                    SiteSettingRoomDao_Impl.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteBySiteId(String siteId, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // Binding happens before the transaction begins; a null site id deletes nothing,
                // since site_id=? never matches NULL.
                SupportSQLiteStatement statement = SiteSettingRoomDao_Impl.this.deleteBySiteIdStatement.acquire();
                String boundSiteId = siteId;
                if (boundSiteId == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, boundSiteId);
                }
                SiteSettingRoomDao_Impl.this.database.beginTransaction();
                try {
                    // The affected row count is discarded and the call resolves to Unit.
                    statement.executeUpdateDelete();
                    SiteSettingRoomDao_Impl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    SiteSettingRoomDao_Impl.this.database.endTransaction();
                    // Released after endTransaction, even when the delete throws, so the shared
                    // statement is never left held.
                    SiteSettingRoomDao_Impl.this.deleteBySiteIdStatement.release(statement);
                }
            }
        }, continuation);
    }

    @Override
    protected Object update(GenericCachedSiteSetting setting, Continuation<? super Integer> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                SiteSettingRoomDao_Impl.this.database.beginTransaction();
                try {
                    // handle binds the setting and returns how many rows the update changed, 0
                    // when no row has that site_id and name.
                    int updatedRows = SiteSettingRoomDao_Impl.this.updateAdapter.handle(setting) + 0;
                    SiteSettingRoomDao_Impl.this.database.setTransactionSuccessful();
                    return updatedRows;
                } finally {
                    SiteSettingRoomDao_Impl.this.database.endTransaction();
                }
            }
        }, continuation);
    }
}
