/*
 * Caches service categories in a Room-backed `service_categories` table, implementing the abstract
 * DAO's insert, update, site-wide delete and query operations. Each suspending write hands a
 * Callable to CoroutinesRoom.execute, which runs it off the caller's coroutine inside its own
 * transaction. Prepared statements are built once in the constructor and shared by every call.
 * Reads go through runQuery, which returns a Flow that re-runs the query whenever the table
 * changes and maps each row with readServiceCategory.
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

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.flow.Flow;

import com.weldaza.fma.core.data.cache.entity.CachedServiceCategory;

public final class ServiceCategoryDao_Impl extends ServiceCategoryDao {

    public ServiceCategoryDao_Impl(RoomDatabase database) {
        this.database = database;
        // Binds the five columns in the order listed in the INSERT, so the index passed to each
        // bind call must keep matching that column list if columns are added or reordered.
        this.__insertionAdapterOfCachedServiceCategory = new EntityInsertionAdapter<CachedServiceCategory>(database) {
            @Override
            public String createQuery() {
                // OR IGNORE skips a row that would break a table constraint instead of failing, so
                // inserting an existing category leaves the stored row untouched.
                return "INSERT OR IGNORE INTO `service_categories` (`category_id`,`site_id`,`type`,`name`,`timestamp`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, CachedServiceCategory value) {
                stmt.bindLong(1, value.getCategoryId());
                stmt.bindLong(2, value.getSiteId());
                if (value.getType() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getType());
                }

                if (value.getName() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getName());
                }

                stmt.bindLong(5, value.getTimestamp());
            }
        };
        this.__updateAdapterOfCachedServiceCategory = new EntityDeletionOrUpdateAdapter<CachedServiceCategory>(database) {
            @Override
            public String createQuery() {
                // The key columns appear in both SET and WHERE with the same values, so an update
                // never moves a row to a new key; OR IGNORE drops the change if it would break a
                // constraint.
                return "UPDATE OR IGNORE `service_categories` SET `category_id` = ?,`site_id` = ?,`type` = ?,`name` = ?,`timestamp` = ? WHERE `category_id` = ? AND `site_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, CachedServiceCategory value) {
                stmt.bindLong(1, value.getCategoryId());
                stmt.bindLong(2, value.getSiteId());
                if (value.getType() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getType());
                }

                if (value.getName() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getName());
                }

                stmt.bindLong(5, value.getTimestamp());
                // Parameters 6 and 7 fill the WHERE clause, so the row is chosen by the item's own
                // category_id and site_id; with no matching row nothing changes.
                stmt.bindLong(6, value.getCategoryId());
                stmt.bindLong(7, value.getSiteId());
            }
        };
        // SharedSQLiteStatement compiles this DELETE once and lends the same statement to callers
        // through acquire and release.
        this.__preparedStmtOfDeleteBySiteId = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                String _query = "DELETE FROM service_categories WHERE site_id = ?";
                return _query;
            }
        };
    }

    private final RoomDatabase database;
    private final EntityInsertionAdapter<CachedServiceCategory> __insertionAdapterOfCachedServiceCategory;
    private final EntityDeletionOrUpdateAdapter<CachedServiceCategory> __updateAdapterOfCachedServiceCategory;
    private final SharedSQLiteStatement __preparedStmtOfDeleteBySiteId;

    /**
     * Looks columns up by name, so a projection without some column still yields an item: a
     * missing id becomes 0, a missing type or name becomes null. For example, a query selecting
     * only category_id and name gives site_id 0 and type null.
     */
    private CachedServiceCategory readServiceCategory(Cursor _cursor) {
        // category_id (long), site_id (long), type (String), name (String), timestamp (long)
        int i_categoryId = _cursor.getColumnIndex("category_id");
        int i_siteId = _cursor.getColumnIndex("site_id");
        int i_type = _cursor.getColumnIndex("type");
        int i_name = _cursor.getColumnIndex("name");
        int i_timestamp = _cursor.getColumnIndex("timestamp");
        final long l_categoryId = i_categoryId == -1 ? 0L : _cursor.getLong(i_categoryId);
        final long l_siteId = i_siteId == -1 ? 0L : _cursor.getLong(i_siteId);
        final String s_type = i_type == -1 ? null : _cursor.getString(i_type);
        final String s_name = i_name == -1 ? null : _cursor.getString(i_name);
        final CachedServiceCategory _item = new CachedServiceCategory(l_categoryId, l_siteId, s_type, s_name);
        // Timestamp is not a constructor argument, so without this column the item keeps whatever
        // timestamp CachedServiceCategory assigns by default.
        if (i_timestamp != -1) {
            _item.setTimestamp(_cursor.getLong(i_timestamp));
        }

        return _item;
    }

    @Override
    public Object replaceAll(List<? extends CachedServiceCategory> all, Continuation<? super Unit> continuation) {
        // Runs the parent class's replaceAll inside one Room transaction, so any database work it
        // does commits together or rolls back together on failure.
        return RoomDatabaseKt.withTransaction(this.database, new Function1<Continuation<? super Unit>, Object>() {
            @Override
            public Object invoke(Continuation<? super Unit> it) {
                return ServiceCategoryDao_Impl.super.replaceAll(all, it);
            }
        }, continuation);
    }

    @Override
    public Object insert(final CachedServiceCategory item, Continuation<? super Long> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                ServiceCategoryDao_Impl.this.database.beginTransaction();
                try {
                    // Returns the new row id, or -1 when OR IGNORE skipped the row because it
                    // clashed with an existing one.
                    long _result = ServiceCategoryDao_Impl.this.__insertionAdapterOfCachedServiceCategory.insertAndReturnId(item);
                    ServiceCategoryDao_Impl.this.database.setTransactionSuccessful();
                    return _result;
                } finally {
                    ServiceCategoryDao_Impl.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object update(final CachedServiceCategory item, Continuation<? super Integer> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                int _total = 0;
                database.beginTransaction();
                try {
                    // handle returns how many rows the UPDATE changed, so the caller gets 0 when
                    // no row has this item's category_id and site_id.
                    _total += __updateAdapterOfCachedServiceCategory.handle(item);
                    database.setTransactionSuccessful();
                    return _total;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteBySiteId(final long siteId, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // Binding happens on the acquired statement before the transaction opens; the
                // bound site id removes every category cached for that site.
                SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBySiteId.acquire();
                _stmt.bindLong(1, siteId);
                database.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    // Released after endTransaction and inside finally so the shared statement is
                    // handed back for reuse even when the delete throws.
                    __preparedStmtOfDeleteBySiteId.release(_stmt);
                }
            }
        }, continuation);
    }

    @Override
    protected Flow<List<CachedServiceCategory>> runQuery(final RawSqlQuery rawQuery2) {
        // The table name array tells Room which table to watch, so each change to
        // service_categories re-runs the query and emits a fresh list; false means the query
        // itself is not wrapped in a transaction.
        return CoroutinesRoom.createFlow(database, false, new String[]{"service_categories"}, new Callable<List<CachedServiceCategory>>() {
            @Override
            public List<CachedServiceCategory> call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, rawQuery2, false, null);
                try {
                    // Sizing the list from the cursor's row count avoids growing it while rows are
                    // copied; the finally block closes the cursor even when mapping a row fails.
                    final List<CachedServiceCategory> _result = new ArrayList<CachedServiceCategory>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final CachedServiceCategory _item = readServiceCategory(_cursor);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }
        });
    }
}
