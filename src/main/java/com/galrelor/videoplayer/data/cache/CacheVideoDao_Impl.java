/*
 * Implements the video DAO against Room's SQLite database. The writers share one insert adapter,
 * which binds all 23 video columns, and three reusable delete statements, and each writer runs
 * inside a transaction through CoroutinesRoom.execute. Readers map rows to CachedVideo.
 * observeVideo binds one id and requires every column to exist. The raw-query flow and the paged
 * source go through a lenient converter that looks columns up by name and falls back to null or
 * zero for absent ones. Every flow re-queries whenever the video table changes.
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
import com.galrelor.videoplayer.data.cache.entity.CachedVideo;
import com.galrelor.videoplayer.data.cache.entity.CacheBundle;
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

/**
 * Extends the abstract DAO, so its query builders reach the raw-query hooks overridden here.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CacheVideoDao_Impl extends CacheVideoDao {
  // The database that all statements, transactions and table observers here use.
  private final RoomDatabase __db;

  // One adapter serves both insert and insertAll. It binds the 23 columns of a CachedVideo in
  // INSERT OR REPLACE order.
  private final EntityInsertionAdapter<CachedVideo> __insertionAdapterOfCachedVideo;

  // Compiled once and reused for every deleteAllVideos call, through acquire and release.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllVideos;

  // Its one placeholder takes the studio id on each call.
  private final SharedSQLiteStatement __preparedStmtOfDeleteVideosByStudio;

  // Has two placeholders, studio first and then category, which are bound again on each call.
  private final SharedSQLiteStatement __preparedStmtOfDeleteVideosByCategory;

  // Only builds the adapter and the statement holders here; their SQL is compiled when first
  // acquired.
  public CacheVideoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCachedVideo = new EntityInsertionAdapter<CachedVideo>(__db) {
      @Override
      public String createQuery() {
        // Placeholder n here is bind index n below. Column 13 is popularity, fed from
        // getViewCount, and columns 20 to 22 are the difficulty_* fields, read from getDownload.
        return "INSERT OR REPLACE INTO `video` (`id`,`studio_id`,`title`,`stream_url`,`description`,`instructor`,`duration_seconds`,`thumbnail_url`,`rotate`,`frame_capture_width`,`frame_capture_height`,`aspect_ratio`,`popularity`,`created`,`last_modified`,`category_id`,`category_name`,`category_description`,`category_timestamp`,`difficulty_id`,`difficulty_name`,`difficulty_timestamp`,`timestamp`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CachedVideo value) {
        // Each nullable string becomes SQL NULL when it is absent, because bindString takes no
        // null.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        // Primitive fields are bound directly with no null branch, so a value of 0 is stored as 0,
        // not NULL.
        stmt.bindLong(2, value.getStudioId());
        if (value.getTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitle());
        }
        if (value.getStreamUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getStreamUrl());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDescription());
        }
        if (value.getInstructor() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getInstructor());
        }
        // Durations are stored as whole seconds in an integer column.
        stmt.bindLong(7, value.getDurationSeconds());
        if (value.getThumbnailUrl() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getThumbnailUrl());
        }
        if (value.getRotate() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getRotate());
        }
        stmt.bindLong(10, value.getFrameCaptureWidth());
        stmt.bindLong(11, value.getFrameCaptureHeight());
        // The float aspect ratio is widened to double, which is the only real type the statement
        // binds.
        stmt.bindDouble(12, value.getAspectRatio());
        stmt.bindLong(13, value.getViewCount());
        final String _tmp_14;
        // Dates are stored as the strings that fromDate returns. A null string is stored as NULL.
        _tmp_14 = VideoCacheConverters.fromDate(value.getCreated());
        if (_tmp_14 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, _tmp_14);
        }
        final String _tmp_15;
        _tmp_15 = VideoCacheConverters.fromDate(value.getModified());
        if (_tmp_15 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, _tmp_15);
        }
        // Columns 16 to 19 flatten the embedded category bundle.
        if (value.getCategory().getId() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getCategory().getId());
        }
        if (value.getCategory().getName() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getCategory().getName());
        }
        if (value.getCategory().getDescription() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getCategory().getDescription());
        }
        stmt.bindLong(19, value.getCategory().getTimestamp());
        // Columns 20 to 22 come from the CacheSummary that getDownload returns.
        if (value.getDownload().getId() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getDownload().getId());
        }
        if (value.getDownload().getName() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getDownload().getName());
        }
        stmt.bindLong(22, value.getDownload().getTimestamp());
        // The row's own timestamp, separate from the category and difficulty timestamps.
        stmt.bindLong(23, value.getTimestamp());
      }
    };
    this.__preparedStmtOfDeleteAllVideos = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM video";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteVideosByStudio = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM video WHERE studio_id = ?";
        return _query;
      }
    };
    // Built once like the other deletes. Its SQL matches on studio and category together.
    this.__preparedStmtOfDeleteVideosByCategory = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM video WHERE studio_id = ? AND category_id = ?";
        return _query;
      }
    };
  }

  @Override
  public Object insertAll(final List<CachedVideo> videos, final Continuation<? super Unit> continuation) {
    // Runs on Room's transaction executor and suspends the caller until the batch commits or
    // fails.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Each list gets one transaction, so a failure on any video rolls back the whole batch.
        __db.beginTransaction();
        try {
          __insertionAdapterOfCachedVideo.insert(videos);
          // Reached only after every video has been bound and written.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object insert(final CachedVideo video, final Continuation<? super Unit> continuation) {
    // Follows the same pattern as insertAll, for a single row.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // endTransaction in finally closes the transaction on both paths. Without
        // setTransactionSuccessful the row is rolled back.
        __db.beginTransaction();
        try {
          __insertionAdapterOfCachedVideo.insert(video);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteAllVideos(final Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // Acquired before the transaction and released in finally after it ends, so the shared
        // statement goes back even on failure.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllVideos.acquire();
        __db.beginTransaction();
        try {
          // Yields the number of deleted rows, which is 0 for an empty table.
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAllVideos.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteVideosByStudio(final long studioId, final Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // The studio id is bound before the transaction begins. Other studios' rows are untouched.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteVideosByStudio.acquire();
        _stmt.bindLong(1, studioId);
        __db.beginTransaction();
        try {
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          // The transaction ends before the statement is released, the same order as in every
          // other delete.
          __db.endTransaction();
          __preparedStmtOfDeleteVideosByStudio.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteVideosByCategory(final long studioId, final String categoryId, final Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // Both placeholders are bound on the acquired statement before the transaction starts.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteVideosByCategory.acquire();
        _stmt.bindLong(1, studioId);
        // A null categoryId is bound as NULL. In SQL, category_id = NULL is never true, so such a
        // call deletes nothing and returns 0.
        if (categoryId == null) {
          _stmt.bindNull(2);
        } else {
          _stmt.bindString(2, categoryId);
        }
        __db.beginTransaction();
        try {
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteVideosByCategory.release(_stmt);
        }
      }
    }, continuation);
  }

  // Emits the video with this id, or null when none exists, and emits again after each write to
  // the video table.
  @Override
  public Flow<CachedVideo> observeVideo(final String videoId) {
    final String _sql = "SELECT * FROM video WHERE id = ?";
    // The statement comes from Room's pool once per flow and serves every re-query of that flow.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (videoId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, videoId);
    }
    // The false flag runs re-queries outside a transaction. The table array names what invalidates
    // the flow.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"video"}, new Callable<CachedVideo>() {
      @Override
      public CachedVideo call() throws Exception {
        // Each emission opens a fresh cursor over the same bound statement.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
        // Unlike the lenient converter, this lookup throws when a column is missing instead of
        // falling back to a default.
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfStudioId = CursorUtil.getColumnIndexOrThrow(_cursor, "studio_id");
        final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
        final int _cursorIndexOfStreamUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "stream_url");
        final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
        final int _cursorIndexOfInstructor = CursorUtil.getColumnIndexOrThrow(_cursor, "instructor");
        final int _cursorIndexOfDurationSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "duration_seconds");
        final int _cursorIndexOfThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail_url");
        final int _cursorIndexOfRotate = CursorUtil.getColumnIndexOrThrow(_cursor, "rotate");
        final int _cursorIndexOfFrameCaptureWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "frame_capture_width");
        final int _cursorIndexOfFrameCaptureHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "frame_capture_height");
        final int _cursorIndexOfAspectRatio = CursorUtil.getColumnIndexOrThrow(_cursor, "aspect_ratio");
        final int _cursorIndexOfPopularity = CursorUtil.getColumnIndexOrThrow(_cursor, "popularity");
        final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
        final int _cursorIndexOfLastModified = CursorUtil.getColumnIndexOrThrow(_cursor, "last_modified");
        final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
        final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "category_name");
        final int _cursorIndexOfCategoryDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "category_description");
        final int _cursorIndexOfCategoryTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "category_timestamp");
        final int _cursorIndexOfDifficultyId = CursorUtil.getColumnIndexOrThrow(_cursor, "difficulty_id");
        final int _cursorIndexOfDifficultyName = CursorUtil.getColumnIndexOrThrow(_cursor, "difficulty_name");
        final int _cursorIndexOfDifficultyTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "difficulty_timestamp");
        final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final CachedVideo _result;
          // Only the first row is read. With no matching row the result is null.
          if(_cursor.moveToFirst()) {
            final CachedVideo _item;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final long _tmpStudioId;
            // Primitive columns are read with no null check, as in the lenient converter.
            _tmpStudioId = _cursor.getLong(_cursorIndexOfStudioId);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpStreamUrl;
            if (_cursor.isNull(_cursorIndexOfStreamUrl)) {
              _tmpStreamUrl = null;
            } else {
              _tmpStreamUrl = _cursor.getString(_cursorIndexOfStreamUrl);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final String _tmpInstructor;
            if (_cursor.isNull(_cursorIndexOfInstructor)) {
              _tmpInstructor = null;
            } else {
              _tmpInstructor = _cursor.getString(_cursorIndexOfInstructor);
            }
            final long _tmpDurationSeconds;
            _tmpDurationSeconds = _cursor.getLong(_cursorIndexOfDurationSeconds);
            final String _tmpThumbnailUrl;
            if (_cursor.isNull(_cursorIndexOfThumbnailUrl)) {
              _tmpThumbnailUrl = null;
            } else {
              _tmpThumbnailUrl = _cursor.getString(_cursorIndexOfThumbnailUrl);
            }
            final String _tmpRotate;
            if (_cursor.isNull(_cursorIndexOfRotate)) {
              _tmpRotate = null;
            } else {
              _tmpRotate = _cursor.getString(_cursorIndexOfRotate);
            }
            final int _tmpFrameCaptureWidth;
            _tmpFrameCaptureWidth = _cursor.getInt(_cursorIndexOfFrameCaptureWidth);
            final int _tmpFrameCaptureHeight;
            _tmpFrameCaptureHeight = _cursor.getInt(_cursorIndexOfFrameCaptureHeight);
            final float _tmpAspectRatio;
            _tmpAspectRatio = _cursor.getFloat(_cursorIndexOfAspectRatio);
            final int _tmpViewCount;
            _tmpViewCount = _cursor.getInt(_cursorIndexOfPopularity);
            final Date _tmpCreated;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfCreated)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfCreated);
            }
            // toDate is applied to the stored string, null included.
            _tmpCreated = VideoCacheConverters.toDate(_tmp);
            final Date _tmpModified;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfLastModified)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfLastModified);
            }
            _tmpModified = VideoCacheConverters.toDate(_tmp_1);
            final String _tmpId_1;
            if (_cursor.isNull(_cursorIndexOfCategoryId)) {
              _tmpId_1 = null;
            } else {
              _tmpId_1 = _cursor.getString(_cursorIndexOfCategoryId);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfCategoryName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfCategoryName);
            }
            final String _tmpDescription_1;
            if (_cursor.isNull(_cursorIndexOfCategoryDescription)) {
              _tmpDescription_1 = null;
            } else {
              _tmpDescription_1 = _cursor.getString(_cursorIndexOfCategoryDescription);
            }
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfCategoryTimestamp);
            // The category_* columns become the video's CacheBundle.
            final CacheBundle _tmpCategory = new CacheBundle(_tmpId_1,_tmpName,_tmpDescription_1,_tmpTimestamp);
            final String _tmpId_2;
            if (_cursor.isNull(_cursorIndexOfDifficultyId)) {
              _tmpId_2 = null;
            } else {
              _tmpId_2 = _cursor.getString(_cursorIndexOfDifficultyId);
            }
            final String _tmpName_1;
            if (_cursor.isNull(_cursorIndexOfDifficultyName)) {
              _tmpName_1 = null;
            } else {
              _tmpName_1 = _cursor.getString(_cursorIndexOfDifficultyName);
            }
            final long _tmpTimestamp_1;
            _tmpTimestamp_1 = _cursor.getLong(_cursorIndexOfDifficultyTimestamp);
            // The difficulty_* columns become the CacheSummary passed in the download position.
            final CacheSummary _tmpDownload = new CacheSummary(_tmpId_2,_tmpName_1,_tmpTimestamp_1);
            final long _tmpTimestamp_2;
            _tmpTimestamp_2 = _cursor.getLong(_cursorIndexOfTimestamp);
            // Constructor order matches the converter used by the other readers, so every path
            // builds the same CachedVideo.
            _item = new CachedVideo(_tmpId,_tmpStudioId,_tmpTitle,_tmpStreamUrl,_tmpDescription,_tmpInstructor,_tmpDurationSeconds,_tmpThumbnailUrl,_tmpRotate,_tmpFrameCaptureWidth,_tmpFrameCaptureHeight,_tmpAspectRatio,_tmpViewCount,_tmpCreated,_tmpModified,_tmpCategory,_tmpDownload,_tmpTimestamp_2);
            _result = _item;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed on every re-query, but the statement stays open for the next one.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled statement goes back only when this callable is finalized, because every
        // re-query of the flow reuses it.
        _statement.release();
      }
    });
  }

  // Backs observeVideos. The Flow re-runs the caller's SQL, including its LIMIT and OFFSET, after
  // every write to the video table.
  @Override
  protected Flow<List<CachedVideo>> runVideosQuery(final SupportSQLiteQuery query) {
    final SupportSQLiteQuery _internalQuery = query;
    // Only the video table is observed, which matches the single table that toQuery reads.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"video"}, new Callable<List<CachedVideo>>() {
      @Override
      public List<CachedVideo> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _internalQuery, false, null);
        try {
          // The list is presized to the row count. An empty result gives an empty list.
          final List<CachedVideo> _result = new ArrayList<CachedVideo>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CachedVideo _item;
            _item = __entityCursorConverter_comGalrelorVideoplayerDataCacheEntityCachedVideo(_cursor);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed in finally, so a conversion error does not leak it.
          _cursor.close();
        }
      }
    });
  }

  // Backs findVideosPaged. The data source puts its own LIMIT and OFFSET around the caller's SQL,
  // which is why that SQL has none.
  @Override
  protected DataSource.Factory<Integer, CachedVideo> runVideosPagedQuery(final SupportSQLiteQuery query) {
    final SupportSQLiteQuery _internalQuery = query;
    return new DataSource.Factory<Integer, CachedVideo>() {
      @Override
      public LimitOffsetDataSource<CachedVideo> create() {
        // The false flag loads pages without a transaction. The true flag registers an observer on
        // video, so writes invalidate the source and the paged list reloads.
        return new LimitOffsetDataSource<CachedVideo>(__db, _internalQuery, false, true , "video") {
          @Override
          protected List<CachedVideo> convertRows(Cursor cursor) {
            // Converts every row the page cursor holds, in cursor order.
            final List<CachedVideo> _res = new ArrayList<CachedVideo>(cursor.getCount());
            while(cursor.moveToNext()) {
              final CachedVideo _item;
              _item = __entityCursorConverter_comGalrelorVideoplayerDataCacheEntityCachedVideo(cursor);
              _res.add(_item);
            }
            return _res;
          }
        };
      }
    };
  }

  // Reports no converter classes for the database to supply. Dates here are converted through
  // static VideoCacheConverters calls.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Reads one CachedVideo from the cursor's current row by column name. The caller positions the
  // cursor, and any column order or subset is accepted.
  private CachedVideo __entityCursorConverter_comGalrelorVideoplayerDataCacheEntityCachedVideo(Cursor cursor) {
    final CachedVideo _entity;
    // Indices are looked up again for every row. With the SELECT * that toQuery builds, every
    // column is found. A column missing from a query gives null or 0.
    final int _cursorIndexOfId = cursor.getColumnIndex("id");
    final int _cursorIndexOfStudioId = cursor.getColumnIndex("studio_id");
    final int _cursorIndexOfTitle = cursor.getColumnIndex("title");
    final int _cursorIndexOfStreamUrl = cursor.getColumnIndex("stream_url");
    final int _cursorIndexOfDescription = cursor.getColumnIndex("description");
    final int _cursorIndexOfInstructor = cursor.getColumnIndex("instructor");
    final int _cursorIndexOfDurationSeconds = cursor.getColumnIndex("duration_seconds");
    final int _cursorIndexOfThumbnailUrl = cursor.getColumnIndex("thumbnail_url");
    final int _cursorIndexOfRotate = cursor.getColumnIndex("rotate");
    final int _cursorIndexOfFrameCaptureWidth = cursor.getColumnIndex("frame_capture_width");
    final int _cursorIndexOfFrameCaptureHeight = cursor.getColumnIndex("frame_capture_height");
    final int _cursorIndexOfAspectRatio = cursor.getColumnIndex("aspect_ratio");
    final int _cursorIndexOfPopularity = cursor.getColumnIndex("popularity");
    final int _cursorIndexOfCreated = cursor.getColumnIndex("created");
    final int _cursorIndexOfLastModified = cursor.getColumnIndex("last_modified");
    final int _cursorIndexOfCategoryId = cursor.getColumnIndex("category_id");
    final int _cursorIndexOfCategoryName = cursor.getColumnIndex("category_name");
    final int _cursorIndexOfCategoryDescription = cursor.getColumnIndex("category_description");
    final int _cursorIndexOfCategoryTimestamp = cursor.getColumnIndex("category_timestamp");
    final int _cursorIndexOfDifficultyId = cursor.getColumnIndex("difficulty_id");
    final int _cursorIndexOfDifficultyName = cursor.getColumnIndex("difficulty_name");
    final int _cursorIndexOfDifficultyTimestamp = cursor.getColumnIndex("difficulty_timestamp");
    final int _cursorIndexOfTimestamp = cursor.getColumnIndex("timestamp");
    final String _tmpId;
    // A string reads as null both when its column is absent and when its value is NULL.
    if (_cursorIndexOfId == -1) {
      _tmpId = null;
    } else {
      if (cursor.isNull(_cursorIndexOfId)) {
        _tmpId = null;
      } else {
        _tmpId = cursor.getString(_cursorIndexOfId);
      }
    }
    final long _tmpStudioId;
    // A number falls back to 0 only when its column is absent. A present value is read with
    // getLong as it is.
    if (_cursorIndexOfStudioId == -1) {
      _tmpStudioId = 0;
    } else {
      _tmpStudioId = cursor.getLong(_cursorIndexOfStudioId);
    }
    final String _tmpTitle;
    if (_cursorIndexOfTitle == -1) {
      _tmpTitle = null;
    } else {
      if (cursor.isNull(_cursorIndexOfTitle)) {
        _tmpTitle = null;
      } else {
        _tmpTitle = cursor.getString(_cursorIndexOfTitle);
      }
    }
    final String _tmpStreamUrl;
    if (_cursorIndexOfStreamUrl == -1) {
      _tmpStreamUrl = null;
    } else {
      if (cursor.isNull(_cursorIndexOfStreamUrl)) {
        _tmpStreamUrl = null;
      } else {
        _tmpStreamUrl = cursor.getString(_cursorIndexOfStreamUrl);
      }
    }
    final String _tmpDescription;
    if (_cursorIndexOfDescription == -1) {
      _tmpDescription = null;
    } else {
      if (cursor.isNull(_cursorIndexOfDescription)) {
        _tmpDescription = null;
      } else {
        _tmpDescription = cursor.getString(_cursorIndexOfDescription);
      }
    }
    final String _tmpInstructor;
    if (_cursorIndexOfInstructor == -1) {
      _tmpInstructor = null;
    } else {
      if (cursor.isNull(_cursorIndexOfInstructor)) {
        _tmpInstructor = null;
      } else {
        _tmpInstructor = cursor.getString(_cursorIndexOfInstructor);
      }
    }
    final long _tmpDurationSeconds;
    if (_cursorIndexOfDurationSeconds == -1) {
      _tmpDurationSeconds = 0;
    } else {
      _tmpDurationSeconds = cursor.getLong(_cursorIndexOfDurationSeconds);
    }
    final String _tmpThumbnailUrl;
    if (_cursorIndexOfThumbnailUrl == -1) {
      _tmpThumbnailUrl = null;
    } else {
      if (cursor.isNull(_cursorIndexOfThumbnailUrl)) {
        _tmpThumbnailUrl = null;
      } else {
        _tmpThumbnailUrl = cursor.getString(_cursorIndexOfThumbnailUrl);
      }
    }
    final String _tmpRotate;
    if (_cursorIndexOfRotate == -1) {
      _tmpRotate = null;
    } else {
      if (cursor.isNull(_cursorIndexOfRotate)) {
        _tmpRotate = null;
      } else {
        _tmpRotate = cursor.getString(_cursorIndexOfRotate);
      }
    }
    final int _tmpFrameCaptureWidth;
    if (_cursorIndexOfFrameCaptureWidth == -1) {
      _tmpFrameCaptureWidth = 0;
    } else {
      _tmpFrameCaptureWidth = cursor.getInt(_cursorIndexOfFrameCaptureWidth);
    }
    final int _tmpFrameCaptureHeight;
    if (_cursorIndexOfFrameCaptureHeight == -1) {
      _tmpFrameCaptureHeight = 0;
    } else {
      _tmpFrameCaptureHeight = cursor.getInt(_cursorIndexOfFrameCaptureHeight);
    }
    final float _tmpAspectRatio;
    // An absent aspect ratio reads as 0f.
    if (_cursorIndexOfAspectRatio == -1) {
      _tmpAspectRatio = 0f;
    } else {
      _tmpAspectRatio = cursor.getFloat(_cursorIndexOfAspectRatio);
    }
    final int _tmpViewCount;
    if (_cursorIndexOfPopularity == -1) {
      _tmpViewCount = 0;
    } else {
      // The popularity column fills the constructor's view-count argument.
      _tmpViewCount = cursor.getInt(_cursorIndexOfPopularity);
    }
    final Date _tmpCreated;
    if (_cursorIndexOfCreated == -1) {
      _tmpCreated = null;
    } else {
      final String _tmp;
      if (cursor.isNull(_cursorIndexOfCreated)) {
        _tmp = null;
      } else {
        _tmp = cursor.getString(_cursorIndexOfCreated);
      }
      // A date column goes through toDate only when the column exists. An absent column gives a
      // null Date without calling toDate.
      _tmpCreated = VideoCacheConverters.toDate(_tmp);
    }
    final Date _tmpModified;
    if (_cursorIndexOfLastModified == -1) {
      _tmpModified = null;
    } else {
      final String _tmp_1;
      if (cursor.isNull(_cursorIndexOfLastModified)) {
        _tmp_1 = null;
      } else {
        _tmp_1 = cursor.getString(_cursorIndexOfLastModified);
      }
      _tmpModified = VideoCacheConverters.toDate(_tmp_1);
    }
    final String _tmpId_1;
    if (_cursorIndexOfCategoryId == -1) {
      _tmpId_1 = null;
    } else {
      if (cursor.isNull(_cursorIndexOfCategoryId)) {
        _tmpId_1 = null;
      } else {
        _tmpId_1 = cursor.getString(_cursorIndexOfCategoryId);
      }
    }
    final String _tmpName;
    if (_cursorIndexOfCategoryName == -1) {
      _tmpName = null;
    } else {
      if (cursor.isNull(_cursorIndexOfCategoryName)) {
        _tmpName = null;
      } else {
        _tmpName = cursor.getString(_cursorIndexOfCategoryName);
      }
    }
    final String _tmpDescription_1;
    if (_cursorIndexOfCategoryDescription == -1) {
      _tmpDescription_1 = null;
    } else {
      if (cursor.isNull(_cursorIndexOfCategoryDescription)) {
        _tmpDescription_1 = null;
      } else {
        _tmpDescription_1 = cursor.getString(_cursorIndexOfCategoryDescription);
      }
    }
    final long _tmpTimestamp;
    if (_cursorIndexOfCategoryTimestamp == -1) {
      _tmpTimestamp = 0;
    } else {
      _tmpTimestamp = cursor.getLong(_cursorIndexOfCategoryTimestamp);
    }
    // The four category_* columns regroup into the embedded CacheBundle, matching bind positions
    // 16 to 19.
    final CacheBundle _tmpCategory = new CacheBundle(_tmpId_1,_tmpName,_tmpDescription_1,_tmpTimestamp);
    final String _tmpId_2;
    if (_cursorIndexOfDifficultyId == -1) {
      _tmpId_2 = null;
    } else {
      if (cursor.isNull(_cursorIndexOfDifficultyId)) {
        _tmpId_2 = null;
      } else {
        _tmpId_2 = cursor.getString(_cursorIndexOfDifficultyId);
      }
    }
    final String _tmpName_1;
    if (_cursorIndexOfDifficultyName == -1) {
      _tmpName_1 = null;
    } else {
      if (cursor.isNull(_cursorIndexOfDifficultyName)) {
        _tmpName_1 = null;
      } else {
        _tmpName_1 = cursor.getString(_cursorIndexOfDifficultyName);
      }
    }
    final long _tmpTimestamp_1;
    if (_cursorIndexOfDifficultyTimestamp == -1) {
      _tmpTimestamp_1 = 0;
    } else {
      _tmpTimestamp_1 = cursor.getLong(_cursorIndexOfDifficultyTimestamp);
    }
    // The three difficulty_* columns regroup into the CacheSummary that getDownload returns,
    // matching bind positions 20 to 22.
    final CacheSummary _tmpDownload = new CacheSummary(_tmpId_2,_tmpName_1,_tmpTimestamp_1);
    final long _tmpTimestamp_2;
    if (_cursorIndexOfTimestamp == -1) {
      _tmpTimestamp_2 = 0;
    } else {
      _tmpTimestamp_2 = cursor.getLong(_cursorIndexOfTimestamp);
    }
    // The argument order must match the CachedVideo constructor and the other converters. A swap
    // between fields of the same type would compile silently.
    _entity = new CachedVideo(_tmpId,_tmpStudioId,_tmpTitle,_tmpStreamUrl,_tmpDescription,_tmpInstructor,_tmpDurationSeconds,_tmpThumbnailUrl,_tmpRotate,_tmpFrameCaptureWidth,_tmpFrameCaptureHeight,_tmpAspectRatio,_tmpViewCount,_tmpCreated,_tmpModified,_tmpCategory,_tmpDownload,_tmpTimestamp_2);
    return _entity;
  }
}
