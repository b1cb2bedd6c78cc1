/*
 * Persists cached staff members in the Room table staff, keyed by id together with site id, and
 * reads one member back by that pair. Insert and update use adapters built once in the constructor
 * that bind every column in table order. Each write runs in its own transaction on Room's
 * coroutine executor. The lookup binds both key parts, maps at most one row to a CachedStaff and
 * restores its timestamp, returning null when nothing matches.
 */
package com.weldaza.fma.core.data.cache;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.weldaza.fma.core.data.cache.entity.CachedStaff;

import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

public final class StaffRoomDao_Impl extends StaffDao {
    private final RoomDatabase database;
    private final EntityInsertionAdapter<CachedStaff> insertionAdapter;
    private final EntityDeletionOrUpdateAdapter<CachedStaff> updateAdapter;

    public StaffRoomDao_Impl(RoomDatabase database) {
        this.database = database;
        insertionAdapter = new EntityInsertionAdapter<CachedStaff>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, CachedStaff staff) {
                // id is a primitive long and bound directly; string columns get bindNull when
                // absent because bindString does not take null.
                statement.bindLong(1, staff.getId());
                if (staff.getSiteId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, staff.getSiteId());
                }
                if (staff.getFirstName() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, staff.getFirstName());
                }
                if (staff.getLastName() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, staff.getLastName());
                }
                if (staff.getImageUrl() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, staff.getImageUrl());
                }
                if (staff.getBio() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, staff.getBio());
                }
                // SQLite has no boolean type, so the flag is stored as 1 for an assistant and 0
                // otherwise; reading treats any nonzero value as true.
                statement.bindLong(7, (long) (staff.isAssistant() ? 1 : 0));
                statement.bindLong(8, staff.getTimestamp());
            }

            @Override
            public String createQuery() {
                // OR IGNORE skips a staff row whose id and site_id pair already exists instead of
                // failing, so the stored row keeps its data and timestamp.
                return "INSERT OR IGNORE INTO `staff` (`id`,`site_id`,`first_name`,`last_name`,`image_url`,`bio`,`is_assistant`,`timestamp`) VALUES (?,?,?,?,?,?,?,?)";
            }
        };
        updateAdapter = new EntityDeletionOrUpdateAdapter<CachedStaff>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, CachedStaff staff) {
                statement.bindLong(1, staff.getId());
                if (staff.getSiteId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, staff.getSiteId());
                }
                if (staff.getFirstName() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, staff.getFirstName());
                }
                if (staff.getLastName() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, staff.getLastName());
                }
                if (staff.getImageUrl() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, staff.getImageUrl());
                }
                if (staff.getBio() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, staff.getBio());
                }
                statement.bindLong(7, (long) (staff.isAssistant() ? 1 : 0));
                statement.bindLong(8, staff.getTimestamp());
                // WHERE clause: primary key (id, site_id)
                statement.bindLong(9, staff.getId());
                if (staff.getSiteId() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, staff.getSiteId());
                }
            }

            @Override
            public String createQuery() {
                // SET rewrites id and site_id with the same values used in WHERE, so an update
                // never moves a row to another key; when no row matches, nothing changes.
                return "UPDATE OR IGNORE `staff` SET `id` = ?,`site_id` = ?,`first_name` = ?,`last_name` = ?,`image_url` = ?,`bio` = ?,`is_assistant` = ?,`timestamp` = ? WHERE `id` = ? AND `site_id` = ?";
            }
        };
    }

    @Override
    public Object getStaff(long id, String siteId, Continuation<? super CachedStaff> continuation) {
        // LIMIT 1 stops after the first match; as the pair is the key, at most one row could match
        // anyway.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM staff WHERE staff.id = ? AND staff.site_id = ? LIMIT 1",
                2);
        query.bindLong(1, id);
        // A null site id binds NULL, which site_id = ? never matches, so the lookup then returns
        // null.
        if (siteId == null) {
            query.bindNull(2);
        } else {
            query.bindString(2, siteId);
        }
        // false means the read runs without a wrapping transaction; the continuation resumes with
        // the staff member or null.
        return CoroutinesRoom.execute(this.database, false, new Callable<CachedStaff>() {
            @Override
            public CachedStaff call() throws Exception {
                RoomDatabase roomDatabase = StaffRoomDao_Impl.this.database;
                RoomSQLiteQuery boundQuery = query;
                CachedStaff staff = null;
                Cursor cursor = DBUtil.query(roomDatabase, boundQuery, false, null);
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int siteIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "site_id");
                    int firstNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "first_name");
                    int lastNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "last_name");
                    int imageUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "image_url");
                    int bioIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bio");
                    int isAssistantIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_assistant");
                    int timestampIndex = CursorUtil.getColumnIndexOrThrow(cursor, "timestamp");
                    // moveToFirst is false on an empty cursor, leaving staff null, which is what
                    // callers get for an unknown id or site.
                    if (cursor.moveToFirst()) {
                        long staffId = cursor.getLong(idIndex);
                        String staffSiteId = cursor.getString(siteIdIndex);
                        String firstName = cursor.getString(firstNameIndex);
                        String lastName = cursor.getString(lastNameIndex);
                        String imageUrl = cursor.getString(imageUrlIndex);
                        String bio = cursor.getString(bioIndex);
                        boolean isAssistant = cursor.getInt(isAssistantIndex) != 0;
                        staff = new CachedStaff(staffId, staffSiteId, firstName, lastName, imageUrl,
                                bio, isAssistant);
                        // The timestamp is not a constructor argument, so it is set afterwards
                        // from the row.
                        staff.setTimestamp(cursor.getLong(timestampIndex));
                    }
                } finally {
                    cursor.close();
                    // The query is released after this single run and goes back to Room's pool, so
                    // it must not be reused.
                    query.release();
                }
                return staff;
            }
        }, continuation);
    }

    @Override
    public Object insert(CachedStaff staff, Continuation<? super Long> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                StaffRoomDao_Impl.this.database.beginTransaction();
                try {
                    // Returns the new row id, or -1 when the insert was ignored because the id and
                    // site_id pair already exists.
                    long insertedId = StaffRoomDao_Impl.this.insertionAdapter.insertAndReturnId(staff);
                    StaffRoomDao_Impl.this.database.setTransactionSuccessful();
                    return insertedId;
                } finally {
                    StaffRoomDao_Impl.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object update(CachedStaff staff, Continuation<? super Integer> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                StaffRoomDao_Impl.this.database.beginTransaction();
                try {
                    // handle returns how many rows the update changed, 0 when no row has that id
                    // and site_id; the transaction commits only when it returns without throwing.
                    int updatedRows = StaffRoomDao_Impl.this.updateAdapter.handle(staff) + 0;
                    StaffRoomDao_Impl.this.database.setTransactionSuccessful();
                    return updatedRows;
                } finally {
                    StaffRoomDao_Impl.this.database.endTransaction();
                }
            }
        }, continuation);
    }
}
