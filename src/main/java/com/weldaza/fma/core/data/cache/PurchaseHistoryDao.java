/*
 * Stores and reads purchase-history rows in a Room SQLite table named purchase_history, offering
 * suspend-style insert, update, bulk delete and bulk replace, plus a reactive query. The
 * constructor prepares three reusable statement helpers, and the write methods run them inside
 * their own transactions through CoroutinesRoom.execute. Amounts cross the database boundary as
 * strings through one shared BigDecimal converter, used both when rows are bound and when
 * readPurchaseHistory rebuilds items from a cursor. runQuery wraps any raw query in a Flow that
 * runs again whenever Room reports a change to purchase_history.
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

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.flow.Flow;

import com.weldaza.fma.core.data.cache.entity.CachedSaleItem;
import com.weldaza.fma.core.data.cache.mapper.converter.BigDecimalConverter;

public final class PurchaseHistoryDao extends CachedPurchaseHistoryService {

    /**
     * One converter instance serves the insert binder, the update binder and the cursor reader, so
     * stored and read amounts share the same string form.
     */
    private final BigDecimalConverter converter = new BigDecimalConverter();

    public PurchaseHistoryDao(RoomDatabase database) {
        this.database = database;
        this.__insertionAdapterOfCachedSaleItem = new EntityInsertionAdapter<CachedSaleItem>(database) {
            @Override
            public String createQuery() {
                // OR IGNORE skips a row that breaks a constraint, such as a repeated id, instead
                // of throwing; insertAndReturnId then reports -1 rather than a row id.
                return "INSERT OR IGNORE INTO `purchase_history` (`id`,`description`,`sale_date`,`purchase_amount`,`timestamp`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, CachedSaleItem value) {
                // Positions 1 to 5 follow the column list in the query, so reordering either side
                // binds values to the wrong columns.
                if (value.getAutoId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.getAutoId());
                }

                if (value.getDescription() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getDescription());
                }

                stmt.bindLong(3, value.getSaleDate());
                // The amount is stored as the converter's string form, and a null string from the
                // converter is stored as SQL NULL.
                String _tmp = PurchaseHistoryDao.this.converter.fromBigDecimal(value.getPurchaseAmount());
                if (_tmp == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, _tmp);
                }

                stmt.bindLong(5, value.getTimestamp());
            }
        };
        this.__updateAdapterOfCachedSaleItem = new EntityDeletionOrUpdateAdapter<CachedSaleItem>(database) {
            @Override
            public String createQuery() {
                // The id appears twice: position 1 rewrites it in SET and position 6 selects the
                // row in WHERE, and both take the same auto id. A constraint conflict skips the
                // update, which then counts zero rows.
                return "UPDATE OR IGNORE `purchase_history` SET `id` = ?,`description` = ?,`sale_date` = ?,`purchase_amount` = ?,`timestamp` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, CachedSaleItem value) {
                if (value.getAutoId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.getAutoId());
                }

                if (value.getDescription() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getDescription());
                }

                stmt.bindLong(3, value.getSaleDate());
                String _tmp = PurchaseHistoryDao.this.converter.fromBigDecimal(value.getPurchaseAmount());
                if (_tmp == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, _tmp);
                }

                stmt.bindLong(5, value.getTimestamp());
                // With a null auto id the WHERE clause becomes id = NULL, which matches no row in
                // SQL, so updating an item without an id changes nothing and returns 0.
                if (value.getAutoId() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindLong(6, value.getAutoId());
                }

            }
        };
        // The shared statement is compiled once and handed out by acquire; each caller must
        // release it afterwards so it can be reused.
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                String _query = "DELETE FROM purchase_history";
                return _query;
            }
        };
    }

    private final RoomDatabase database;
    private final EntityInsertionAdapter<CachedSaleItem> __insertionAdapterOfCachedSaleItem;
    private final EntityDeletionOrUpdateAdapter<CachedSaleItem> __updateAdapterOfCachedSaleItem;
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    /**
     * Builds one item from the cursor's current row by looking up columns by name, so a query may
     * return the columns in any order or leave some out. A missing column falls back to a default:
     * description null, sale date 0, amount null, while id and timestamp keep whatever the
     * constructor set.
     */
    private CachedSaleItem readPurchaseHistory(Cursor _cursor) {
        // id (int), description (string), sale_date (long), purchase_amount (string), timestamp (long)
        int i_id = _cursor.getColumnIndex("id");
        int i_description = _cursor.getColumnIndex("description");
        int i_saleDate = _cursor.getColumnIndex("sale_date");
        int i_purchaseAmount = _cursor.getColumnIndex("purchase_amount");
        int i_timestamp = _cursor.getColumnIndex("timestamp");
        String s_description = i_description == -1 ? null : _cursor.getString(i_description);
        long l_saleDate = i_saleDate == -1 ? 0L : _cursor.getLong(i_saleDate);
        BigDecimal l_purchaseAmount = null;
        if (i_purchaseAmount != -1) {
            final String _tmp = _cursor.getString(i_purchaseAmount);
            l_purchaseAmount = converter.toBigDecimal(_tmp);
        }
        final CachedSaleItem _item = new CachedSaleItem(s_description, l_saleDate, l_purchaseAmount);
        // The id is checked with isNull because getInt would turn SQL NULL into 0; the timestamp
        // has no such check, so a NULL timestamp reads as 0.
        if (i_id != -1) {
            _item.setAutoId(_cursor.isNull(i_id) ? null : _cursor.getInt(i_id));
        }
        if (i_timestamp != -1) {
            _item.setTimestamp(_cursor.getLong(i_timestamp));
        }
        return _item;
    }

    @Override
    public Object replaceAll(List<? extends CachedSaleItem> items, Continuation<? super Unit> continuation) {
        // The superclass replaceAll runs inside a Room transaction, so its steps commit together,
        // or all roll back if any of them throws.
        return RoomDatabaseKt.withTransaction(this.database, new Function1<Continuation<? super Unit>, Object>() {
            @Override
            public Object invoke(Continuation<? super Unit> it) {
                return PurchaseHistoryDao.super.replaceAll(items, it);
            }
        }, continuation);
    }

    @Override
    public Object insert(final CachedSaleItem item, Continuation<? super Long> continuation) {
        // The write commits only if setTransactionSuccessful is reached; if an exception escapes,
        // endTransaction in the finally block rolls the insert back.
        return CoroutinesRoom.execute(this.database, true, new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                PurchaseHistoryDao.this.database.beginTransaction();
                try {
                    long _result = PurchaseHistoryDao.this.__insertionAdapterOfCachedSaleItem.insertAndReturnId(item);
                    PurchaseHistoryDao.this.database.setTransactionSuccessful();
                    return _result;
                } finally {
                    PurchaseHistoryDao.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object update(final CachedSaleItem item, Continuation<? super Integer> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                int _total = 0;
                database.beginTransaction();
                try {
                    // handle returns the number of rows changed, 1 for a matched row and 0
                    // otherwise, and _total carries that count back to the caller.
                    _total += __updateAdapterOfCachedSaleItem.handle(item);
                    database.setTransactionSuccessful();
                    return _total;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteAll(Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The statement is acquired before the transaction begins and released in finally
                // after it ends, so it goes back to the pool even when the delete throws.
                SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
                database.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    __preparedStmtOfDeleteAll.release(_stmt);
                }
            }
        }, continuation);
    }

    @Override
    public Flow<List<CachedSaleItem>> runQuery(final RawSqlQuery runnable) {
        // false runs the query outside a transaction. The table array limits change tracking to
        // purchase_history, so a raw query that also reads other tables is not re-run when only
        // those tables change.
        return CoroutinesRoom.createFlow(database, false, new String[]{"purchase_history"}, new Callable<List<CachedSaleItem>>() {
            @Override
            public List<CachedSaleItem> call() throws Exception {
                // The raw query runs unchanged on each emission, and readPurchaseHistory matches
                // its result columns by name.
                final Cursor _cursor = DBUtil.query(database, runnable, false, null);
                try {
                    // Presizing the list to the cursor count avoids regrowth; the list stays empty
                    // when the query returns no rows.
                    final List<CachedSaleItem> _result = new ArrayList<CachedSaleItem>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final CachedSaleItem _item = readPurchaseHistory(_cursor);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Closing in finally frees the cursor even if reading a row throws, for
                    // example inside the converter.
                    _cursor.close();
                }
            }
        });
    }
}
