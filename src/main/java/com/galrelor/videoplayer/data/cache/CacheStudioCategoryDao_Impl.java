/*
 * Implements the category DAO against Room's SQLite database. The constructor prepares one insert
 * adapter and two reusable delete statements. Each suspend writer runs its statement inside a
 * database transaction through CoroutinesRoom.execute, so a batch lands whole or not at all.
 * Readers map cursor rows to CachedVideoItem by column name. The paged reader first collects the
 * category ids on a page and loads the videos for those ids in one IN query, split into batches
 * past the bind-parameter limit. It then pairs every category row with its video list in a
 * VideoCollection.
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
import com.galrelor.videoplayer.data.cache.entity.CachedVideoItem;
import com.galrelor.videoplayer.data.cache.entity.CacheBundle;
import com.galrelor.videoplayer.data.cache.entity.CacheSummary;
import com.galrelor.videoplayer.data.cache.entity.VideoCollection;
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
 * Extends the abstract DAO, so callers keep using its public methods, which build SQL and delegate
 * to the raw-query hooks overridden here.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CacheStudioCategoryDao_Impl extends CacheStudioCategoryDao {
  // The database that every statement, transaction and invalidation observer in this class runs
  // against.
  private final RoomDatabase __db;

  // Writes CachedVideoItem rows with INSERT OR REPLACE and is reused across every insertAll call.
  private final EntityInsertionAdapter<CachedVideoItem> __insertionAdapterOfCachedVideoItem;

  // A SharedSQLiteStatement compiles its SQL once and hands the same statement to callers, who
  // acquire it and release it in turn.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllCategories;

  // Has one placeholder, which each deleteCategoriesByStudio call binds again before it runs.
  private final SharedSQLiteStatement __preparedStmtOfDeleteCategoriesByStudio;

  // Only builds the adapter and the statement holders here; each compiles its SQL when it is first
  // used.
  public CacheStudioCategoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCachedVideoItem = new EntityInsertionAdapter<CachedVideoItem>(__db) {
      @Override
      public String createQuery() {
        // The seven columns flatten a CachedVideoItem: studio_id, the four fields of its
        // CacheBundle category, video_count and the row timestamp. bind must fill them in this
        // same order.
        return "INSERT OR REPLACE INTO `studio_category` (`studio_id`,`category_id`,`category_name`,`category_description`,`category_timestamp`,`video_count`,`timestamp`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CachedVideoItem value) {
        stmt.bindLong(1, value.getStudioId());
        // A null category string is bound as SQL NULL, because bindString does not accept null.
        if (value.getCategory().getId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCategory().getId());
        }
        if (value.getCategory().getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCategory().getName());
        }
        if (value.getCategory().getDescription() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCategory().getDescription());
        }
        // The category timestamp, the video count and the row timestamp are primitives, so they
        // are bound as integers with no null branch.
        stmt.bindLong(5, value.getCategory().getTimestamp());
        stmt.bindLong(6, value.getVideoCount());
        stmt.bindLong(7, value.getTimestamp());
      }
    };
    this.__preparedStmtOfDeleteAllCategories = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM studio_category";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteCategoriesByStudio = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM studio_category WHERE studio_id = ?";
        return _query;
      }
    };
  }

  // Inserts the whole list as one unit, and the caller suspends until it commits or fails.
  @Override
  public Object insertAll(final List<CachedVideoItem> categories, final Continuation<? super Unit> continuation) {
    // The true flag runs the work on Room's transaction executor. An empty list still opens and
    // commits a transaction that writes nothing.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // All rows share one transaction. If any row throws, endTransaction runs without
        // setTransactionSuccessful and rolls back the whole batch.
        __db.beginTransaction();
        try {
          __insertionAdapterOfCachedVideoItem.insert(categories);
          // Marks the batch for commit. It is reached only after every row has been written.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // endTransaction sits in finally, so the transaction is closed on both success and
          // failure.
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Removes every cached category of every studio.
  @Override
  public Object deleteAllCategories(final Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // acquire must be paired with the release below, so that the next call can reuse the
        // shared statement.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllCategories.acquire();
        __db.beginTransaction();
        try {
          // executeUpdateDelete returns the count of deleted rows. An empty table gives 0.
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
          // The statement is released after the transaction ends, even when the delete throws.
          __preparedStmtOfDeleteAllCategories.release(_stmt);
        }
      }
    }, continuation);
  }

  // Removes one studio's categories and leaves other studios' rows untouched.
  @Override
  public Object deleteCategoriesByStudio(final long studioId, final Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteCategoriesByStudio.acquire();
        // The studio id is bound before the transaction starts. A studio with no rows deletes
        // nothing and returns 0.
        _stmt.bindLong(1, studioId);
        __db.beginTransaction();
        try {
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteCategoriesByStudio.release(_stmt);
        }
      }
    }, continuation);
  }

  // Runs whatever SQL observeCategories built. Because the studio_category table is observed, any
  // later write to it re-runs the query and emits a fresh list.
  @Override
  protected Flow<List<CachedVideoItem>> runCategoriesQuery(final SupportSQLiteQuery query) {
    final SupportSQLiteQuery _internalQuery = query;
    // The false flag runs each re-query outside a transaction. The table array names what
    // invalidates the flow.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"studio_category"}, new Callable<List<CachedVideoItem>>() {
      @Override
      public List<CachedVideoItem> call() throws Exception {
        // The false flag asks for no copy of the cursor, and the null means no cancellation
        // signal.
        final Cursor _cursor = DBUtil.query(__db, _internalQuery, false, null);
        try {
          // The list is presized to the row count. An empty result yields an empty list, not null.
          final List<CachedVideoItem> _result = new ArrayList<CachedVideoItem>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CachedVideoItem _item;
            _item = __entityCursorConverter_comGalrelorVideoplayerDataCacheEntityCachedVideoItem(_cursor);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed in finally, so a converter failure still frees it.
          _cursor.close();
        }
      }
    });
  }

  // Backs findCategoriesPaged. Each create() returns a new LimitOffsetDataSource that pages over
  // the caller's SQL itself, which is why that SQL carries no LIMIT.
  @Override
  protected DataSource.Factory<Integer, VideoCollection> runCollectionsPagedQuery(final SupportSQLiteQuery query) {
    final SupportSQLiteQuery _internalQuery = query;
    return new DataSource.Factory<Integer, VideoCollection>() {
      @Override
      public LimitOffsetDataSource<VideoCollection> create() {
        // The first true runs each page load in a transaction. The second registers an observer,
        // so writes to studio_category or to video invalidate the source.
        return new LimitOffsetDataSource<VideoCollection>(__db, _internalQuery, true, true , "studio_category","video") {
          @Override
          protected List<VideoCollection> convertRows(Cursor cursor) {
            // The column that ties a category row to its videos. The same index serves both passes
            // over the cursor.
            final int _cursorIndexOfCategoryId = cursor.getColumnIndex("category_id");
            // Maps each distinct category id on this page to the list that will receive its
            // videos. Rows with the same id share one list.
            final ArrayMap<String, ArrayList<CachedVideo>> _collectionVideos = new ArrayMap<String, ArrayList<CachedVideo>>();
            // The first pass only collects keys and skips rows whose category_id is NULL.
            while (cursor.moveToNext()) {
              if (!cursor.isNull(_cursorIndexOfCategoryId)) {
                final String _tmpKey = cursor.getString(_cursorIndexOfCategoryId);
                ArrayList<CachedVideo> _tmpVideosCollection = _collectionVideos.get(_tmpKey);
                if (_tmpVideosCollection == null) {
                  _tmpVideosCollection = new ArrayList<CachedVideo>();
                  _collectionVideos.put(_tmpKey, _tmpVideosCollection);
                }
              }
            }
            // Rewinds to before the first row, so the second pass starts again from the top.
            cursor.moveToPosition(-1);
            // Fills the lists in _collectionVideos in place. The map itself keeps its keys.
            __fetchRelationshipvideoAscomGalrelorVideoplayerDataCacheEntityCachedVideo(_collectionVideos);
            // Holds one VideoCollection per category row, in cursor order.
            final List<VideoCollection> _res = new ArrayList<VideoCollection>(cursor.getCount());
            while(cursor.moveToNext()) {
              final VideoCollection _item;
              final CachedVideoItem _tmpStudioCategory;
              // The second pass builds the category item and then looks up its video list by the
              // same id.
              _tmpStudioCategory = __entityCursorConverter_comGalrelorVideoplayerDataCacheEntityCachedVideoItem(cursor);
              ArrayList<CachedVideo> _tmpVideosCollection_1 = null;
              if (!cursor.isNull(_cursorIndexOfCategoryId)) {
                final String _tmpKey_1 = cursor.getString(_cursorIndexOfCategoryId);
                _tmpVideosCollection_1 = _collectionVideos.get(_tmpKey_1);
              }
              // A category with a NULL id, or whose id matched no video, gets an empty list rather
              // than null.
              if (_tmpVideosCollection_1 == null) {
                _tmpVideosCollection_1 = new ArrayList<CachedVideo>();
              }
              // For example, page rows with category ids a, b, a and cached videos v1 (in a) and
              // v2 (in c) give (a,[v1]), (b,[]), (a,[v1]). v2 is never loaded, because c is not on
              // the page.
              _item = new VideoCollection(_tmpStudioCategory,_tmpVideosCollection_1);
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

  // Reads one CachedVideoItem from the cursor's current row. The caller positions the cursor
  // before each call.
  private CachedVideoItem __entityCursorConverter_comGalrelorVideoplayerDataCacheEntityCachedVideoItem(Cursor cursor) {
    final CachedVideoItem _entity;
    // Indices are looked up by name on every call, so the converter accepts any column order or
    // subset that the raw query returns.
    final int _cursorIndexOfStudioId = cursor.getColumnIndex("studio_id");
    final int _cursorIndexOfCategoryId = cursor.getColumnIndex("category_id");
    final int _cursorIndexOfCategoryName = cursor.getColumnIndex("category_name");
    final int _cursorIndexOfCategoryDescription = cursor.getColumnIndex("category_description");
    final int _cursorIndexOfCategoryTimestamp = cursor.getColumnIndex("category_timestamp");
    final int _cursorIndexOfVideoCount = cursor.getColumnIndex("video_count");
    final int _cursorIndexOfTimestamp = cursor.getColumnIndex("timestamp");
    final long _tmpStudioId;
    // An absent numeric column yields 0 instead of an error. A present column is read as it is,
    // with no null check.
    if (_cursorIndexOfStudioId == -1) {
      _tmpStudioId = 0;
    } else {
      _tmpStudioId = cursor.getLong(_cursorIndexOfStudioId);
    }
    final String _tmpId;
    // For strings, an absent column and a SQL NULL value both give null.
    if (_cursorIndexOfCategoryId == -1) {
      _tmpId = null;
    } else {
      if (cursor.isNull(_cursorIndexOfCategoryId)) {
        _tmpId = null;
      } else {
        _tmpId = cursor.getString(_cursorIndexOfCategoryId);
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
    final String _tmpDescription;
    if (_cursorIndexOfCategoryDescription == -1) {
      _tmpDescription = null;
    } else {
      if (cursor.isNull(_cursorIndexOfCategoryDescription)) {
        _tmpDescription = null;
      } else {
        _tmpDescription = cursor.getString(_cursorIndexOfCategoryDescription);
      }
    }
    final long _tmpTimestamp;
    // category_timestamp falls back to 0 when the column is absent, like the other numbers.
    if (_cursorIndexOfCategoryTimestamp == -1) {
      _tmpTimestamp = 0;
    } else {
      _tmpTimestamp = cursor.getLong(_cursorIndexOfCategoryTimestamp);
    }
    // The four category_* columns are regrouped into the CacheBundle embedded in the item.
    final CacheBundle _tmpCategory = new CacheBundle(_tmpId,_tmpName,_tmpDescription,_tmpTimestamp);
    final int _tmpVideoCount;
    if (_cursorIndexOfVideoCount == -1) {
      _tmpVideoCount = 0;
    } else {
      _tmpVideoCount = cursor.getInt(_cursorIndexOfVideoCount);
    }
    final long _tmpTimestamp_1;
    if (_cursorIndexOfTimestamp == -1) {
      _tmpTimestamp_1 = 0;
    } else {
      _tmpTimestamp_1 = cursor.getLong(_cursorIndexOfTimestamp);
    }
    // studio_id, the category bundle, video_count and the row timestamp make up the item, in
    // constructor order.
    _entity = new CachedVideoItem(_tmpStudioId,_tmpCategory,_tmpVideoCount,_tmpTimestamp_1);
    return _entity;
  }

  // Reads one CachedVideo for the relationship fetch, using the same lenient lookup by name as the
  // category converter.
  private CachedVideo __entityCursorConverter_comGalrelorVideoplayerDataCacheEntityCachedVideo(Cursor cursor) {
    final CachedVideo _entity;
    // Each of the 23 video columns is looked up by name. An absent column gets index -1 and falls
    // back below.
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
    // An absent duration column reads as 0 seconds.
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
    if (_cursorIndexOfAspectRatio == -1) {
      _tmpAspectRatio = 0f;
    } else {
      _tmpAspectRatio = cursor.getFloat(_cursorIndexOfAspectRatio);
    }
    // The popularity column fills the constructor's view-count argument.
    final int _tmpViewCount;
    if (_cursorIndexOfPopularity == -1) {
      _tmpViewCount = 0;
    } else {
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
      // created is stored as a string. toDate turns it into a Date and receives null for a SQL
      // NULL.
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
      // last_modified goes through the same string-to-Date conversion as created.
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
    // The category_* columns of the video row form its own CacheBundle.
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
    // The three difficulty_* columns form the CacheSummary, which the insert side reads back
    // through getDownload.
    final CacheSummary _tmpDownload = new CacheSummary(_tmpId_2,_tmpName_1,_tmpTimestamp_1);
    final long _tmpTimestamp_2;
    if (_cursorIndexOfTimestamp == -1) {
      _tmpTimestamp_2 = 0;
    } else {
      _tmpTimestamp_2 = cursor.getLong(_cursorIndexOfTimestamp);
    }
    // The argument order must match the CachedVideo constructor. Swapping two fields of the same
    // type would compile but store values in the wrong fields.
    _entity = new CachedVideo(_tmpId,_tmpStudioId,_tmpTitle,_tmpStreamUrl,_tmpDescription,_tmpInstructor,_tmpDurationSeconds,_tmpThumbnailUrl,_tmpRotate,_tmpFrameCaptureWidth,_tmpFrameCaptureHeight,_tmpAspectRatio,_tmpViewCount,_tmpCreated,_tmpModified,_tmpCategory,_tmpDownload,_tmpTimestamp_2);
    return _entity;
  }

  // For every category id key in _map, loads the video rows whose category_id matches and appends
  // them to that key's list. Matching uses category_id alone.
  private void __fetchRelationshipvideoAscomGalrelorVideoplayerDataCacheEntityCachedVideo(final ArrayMap<String, ArrayList<CachedVideo>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    // A page with no non-null category ids has nothing to look up, so no query runs.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // check if the size is too big, if so divide;
    if(_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Past the bind-parameter limit the keys are split into batches of at most that size, and
      // each batch is a recursive call. With the limit at 999, 2100 keys go out as 999, 999 and
      // 102.
      ArrayMap<String, ArrayList<CachedVideo>> _tmpInnerMap = new ArrayMap<String, ArrayList<CachedVideo>>(androidx.room.RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while(_mapIndex < _limit) {
        // The batch map holds the same list objects as _map, so videos added during the recursion
        // land in the caller's lists.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        // A full batch is queried at once, and a fresh map starts the next one.
        if(_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipvideoAscomGalrelorVideoplayerDataCacheEntityCachedVideo(_tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, ArrayList<CachedVideo>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // Sends the last, partial batch. The check skips it when the key count is an exact multiple
      // of the limit.
      if(_tmpIndex > 0) {
        __fetchRelationshipvideoAscomGalrelorVideoplayerDataCacheEntityCachedVideo(_tmpInnerMap);
      }
      // The batches have already done all the work, so the single-query path below must not run as
      // well.
      return;
    }
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // One IN query, with one placeholder per key, fetches the videos of every category on the
    // page.
    _stringBuilder.append("SELECT `id`,`studio_id`,`title`,`stream_url`,`description`,`instructor`,`duration_seconds`,`thumbnail_url`,`rotate`,`frame_capture_width`,`frame_capture_height`,`aspect_ratio`,`popularity`,`created`,`last_modified`,`category_id`,`category_name`,`category_description`,`category_timestamp`,`difficulty_id`,`difficulty_name`,`difficulty_timestamp`,`timestamp` FROM `video` WHERE `category_id` IN (");
    final int _inputSize = __mapKeySet.size();
    // Appends n comma-separated placeholders, for example "?,?,?" for three keys.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // There is exactly one argument per key, because the SQL has no other placeholders.
    final int _argCount = 0 + _inputSize;
    // RoomSQLiteQuery comes from a shared pool and goes back through release in the finally block.
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Binds the keys in key-set order, which matches placeholder positions 1 to n.
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // Rows come back in no promised key order, so each one is routed to its list by category_id.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "category_id");
      // Without a category_id column no row can be matched, so the lists stay empty. Returning
      // here still runs the finally block.
      if (_itemKeyIndex == -1) {
        return;
      }
      while(_cursor.moveToNext()) {
        if (!_cursor.isNull(_itemKeyIndex)) {
          final String _tmpKey = _cursor.getString(_itemKeyIndex);
          ArrayList<CachedVideo> _tmpRelation = _map.get(_tmpKey);
          // A row whose id is not a key on this page is skipped.
          if (_tmpRelation != null) {
            final CachedVideo _item_1;
            // The converter reads the whole video from the same cursor row, including the
            // category_id used as the key.
            _item_1 = __entityCursorConverter_comGalrelorVideoplayerDataCacheEntityCachedVideo(_cursor);
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      // Both the cursor and the pooled query are freed whether the loop finishes or throws.
      _cursor.close();
      _stmt.release();
    }
  }
}
