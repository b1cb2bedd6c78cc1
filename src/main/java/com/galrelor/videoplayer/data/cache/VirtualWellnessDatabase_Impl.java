/*
 * Room's concrete database for the video cache. It creates the five tables and the video index on
 * a new file. When Room asks for validation, it compares the on-disk schema with the expected one
 * column by column. It hands out one lazily built DAO per area. Opening goes through
 * `createOpenHelper`, whose `RoomOpenHelper` delegate runs the create, validate and open steps;
 * `onOpen` starts the invalidation tracker that tells observers which of the five tables changed.
 * `clearAllTables` empties every table in one transaction and then compacts the file.
 */
package com.galrelor.videoplayer.data.cache;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.RoomOpenHelper.Delegate;
import androidx.room.RoomOpenHelper.ValidationResult;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.room.util.TableInfo.Column;
import androidx.room.util.TableInfo.ForeignKey;
import androidx.room.util.TableInfo.Index;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.SupportSQLiteOpenHelper.Callback;
import androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration;
import java.lang.Class;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class VirtualWellnessDatabase_Impl extends VirtualWellnessDatabase {
  // Volatile, so a DAO built under the lock in its accessor is seen fully built by other threads
  // that read without the lock.
  private volatile CacheVideoDao _cacheVideoDao;

  private volatile CacheVideoStateDao _cacheVideoStateDao;

  private volatile CacheStudioCategoryDao _cacheStudioCategoryDao;

  private volatile CacheCategoryDao _cacheCategoryDao;

  private volatile CacheDifficultyDao _cacheDifficultyDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate carries schema version 1; a file at another version goes through Room's
    // migration handling before it is used.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Each video row carries copies of its category's and difficulty's id, name and timestamp
        // rather than keys into the reference tables, so reading a video needs no join.
        // `thumbnail_url` is the only column that may be null, and `created`/`last_modified` hold
        // the converter's UTC text.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `video` (`id` TEXT NOT NULL, `studio_id` INTEGER NOT NULL, `title` TEXT NOT NULL, `stream_url` TEXT NOT NULL, `description` TEXT NOT NULL, `instructor` TEXT NOT NULL, `duration_seconds` INTEGER NOT NULL, `thumbnail_url` TEXT, `rotate` TEXT NOT NULL, `frame_capture_width` INTEGER NOT NULL, `frame_capture_height` INTEGER NOT NULL, `aspect_ratio` REAL NOT NULL, `popularity` INTEGER NOT NULL, `created` TEXT NOT NULL, `last_modified` TEXT NOT NULL, `category_id` TEXT NOT NULL, `category_name` TEXT NOT NULL, `category_description` TEXT NOT NULL, `category_timestamp` INTEGER NOT NULL, `difficulty_id` TEXT NOT NULL, `difficulty_name` TEXT NOT NULL, `difficulty_timestamp` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Serves lookups by studio and category together, and by studio alone as the leading
        // column.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_video_studio_id_category_id` ON `video` (`studio_id`, `category_id`)");
        // The composite key allows one row per studio and category, so re-inserting a category for
        // the same studio hits the same key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `studio_category` (`studio_id` INTEGER NOT NULL, `category_id` TEXT NOT NULL, `category_name` TEXT NOT NULL, `category_description` TEXT NOT NULL, `category_timestamp` INTEGER NOT NULL, `video_count` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`studio_id`, `category_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `video_category` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `description` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `video_difficulty` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `video_state` (`video_id` TEXT NOT NULL, `status` TEXT NOT NULL, `progress_millis` INTEGER NOT NULL, PRIMARY KEY(`video_id`))");
        // Room keeps the schema's identity hash in this table at id 42; on open it compares the
        // stored hash with the expected one and refuses a database whose schema does not match.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6a60b1f7a623da55cf2afca55330f37e')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Used when Room rebuilds the database destructively: every table is dropped, then each
        // registered callback hears `onDestructiveMigration`.
        _db.execSQL("DROP TABLE IF EXISTS `video`");
        _db.execSQL("DROP TABLE IF EXISTS `studio_category`");
        _db.execSQL("DROP TABLE IF EXISTS `video_category`");
        _db.execSQL("DROP TABLE IF EXISTS `video_difficulty`");
        _db.execSQL("DROP TABLE IF EXISTS `video_state`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // Runs after the tables are created, so registered callbacks can seed a new file.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The open database is stored and the invalidation tracker started before the callbacks,
        // so observers of any of the five tables are notified of later writes.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Clears Room's full-text sync triggers before migrating so they can be rebuilt
        // afterwards.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Builds the expected shape of each table and compares it with `TableInfo.read` of the file;
      // the first mismatch returns failure with an expected-versus-found text that Room reports
      // when it refuses to open.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsVideo = new HashMap<String, TableInfo.Column>(23);
        // Column arguments are name, type, NOT NULL, primary key position (0 when outside the
        // key), default value and origin.
        _columnsVideo.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideo.put("studio_id", new TableInfo.Column("studio_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideo.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideo.put("stream_url", new TableInfo.Column("stream_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideo.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideo.put("instructor", new TableInfo.Column("instructor", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideo.put("duration_seconds", new TableInfo.Column("duration_seconds", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // `thumbnail_url` is the one column declared nullable, matching the CREATE statement
        // above.
        _columnsVideo.put("thumbnail_url", new TableInfo.Column("thumbnail_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideo.put("rotate", new TableInfo.Column("rotate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideo.put("frame_capture_width", new TableInfo.Column("frame_capture_width", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideo.put("frame_capture_height", new TableInfo.Column("frame_capture_height", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideo.put("aspect_ratio", new TableInfo.Column("aspect_ratio", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideo.put("popularity", new TableInfo.Column("popularity", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideo.put("created", new TableInfo.Column("created", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideo.put("last_modified", new TableInfo.Column("last_modified", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideo.put("category_id", new TableInfo.Column("category_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideo.put("category_name", new TableInfo.Column("category_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideo.put("category_description", new TableInfo.Column("category_description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideo.put("category_timestamp", new TableInfo.Column("category_timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideo.put("difficulty_id", new TableInfo.Column("difficulty_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideo.put("difficulty_name", new TableInfo.Column("difficulty_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideo.put("difficulty_timestamp", new TableInfo.Column("difficulty_timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideo.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVideo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesVideo = new HashSet<TableInfo.Index>(1);
        // The index is non-unique and ascending on both columns; a different name or column order
        // fails validation.
        _indicesVideo.add(new TableInfo.Index("index_video_studio_id_category_id", false, Arrays.asList("studio_id", "category_id"), Arrays.asList("ASC", "ASC")));
        final TableInfo _infoVideo = new TableInfo("video", _columnsVideo, _foreignKeysVideo, _indicesVideo);
        final TableInfo _existingVideo = TableInfo.read(_db, "video");
        if (! _infoVideo.equals(_existingVideo)) {
          return new RoomOpenHelper.ValidationResult(false, "video(com.galrelor.videoplayer.data.cache.entity.CachedVideo).\n"
                  + " Expected:\n" + _infoVideo + "\n"
                  + " Found:\n" + _existingVideo);
        }
        final HashMap<String, TableInfo.Column> _columnsStudioCategory = new HashMap<String, TableInfo.Column>(7);
        // Key positions 1 and 2 make studio then category the order of the composite primary key.
        _columnsStudioCategory.put("studio_id", new TableInfo.Column("studio_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudioCategory.put("category_id", new TableInfo.Column("category_id", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudioCategory.put("category_name", new TableInfo.Column("category_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudioCategory.put("category_description", new TableInfo.Column("category_description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudioCategory.put("category_timestamp", new TableInfo.Column("category_timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudioCategory.put("video_count", new TableInfo.Column("video_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudioCategory.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStudioCategory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStudioCategory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStudioCategory = new TableInfo("studio_category", _columnsStudioCategory, _foreignKeysStudioCategory, _indicesStudioCategory);
        final TableInfo _existingStudioCategory = TableInfo.read(_db, "studio_category");
        if (! _infoStudioCategory.equals(_existingStudioCategory)) {
          return new RoomOpenHelper.ValidationResult(false, "studio_category(com.galrelor.videoplayer.data.cache.entity.CachedVideoItem).\n"
                  + " Expected:\n" + _infoStudioCategory + "\n"
                  + " Found:\n" + _existingStudioCategory);
        }
        final HashMap<String, TableInfo.Column> _columnsVideoCategory = new HashMap<String, TableInfo.Column>(4);
        _columnsVideoCategory.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoCategory.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoCategory.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoCategory.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVideoCategory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesVideoCategory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoVideoCategory = new TableInfo("video_category", _columnsVideoCategory, _foreignKeysVideoCategory, _indicesVideoCategory);
        final TableInfo _existingVideoCategory = TableInfo.read(_db, "video_category");
        if (! _infoVideoCategory.equals(_existingVideoCategory)) {
          return new RoomOpenHelper.ValidationResult(false, "video_category(com.galrelor.videoplayer.data.cache.entity.CacheBundle).\n"
                  + " Expected:\n" + _infoVideoCategory + "\n"
                  + " Found:\n" + _existingVideoCategory);
        }
        final HashMap<String, TableInfo.Column> _columnsVideoDifficulty = new HashMap<String, TableInfo.Column>(3);
        _columnsVideoDifficulty.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoDifficulty.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoDifficulty.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVideoDifficulty = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesVideoDifficulty = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoVideoDifficulty = new TableInfo("video_difficulty", _columnsVideoDifficulty, _foreignKeysVideoDifficulty, _indicesVideoDifficulty);
        final TableInfo _existingVideoDifficulty = TableInfo.read(_db, "video_difficulty");
        if (! _infoVideoDifficulty.equals(_existingVideoDifficulty)) {
          return new RoomOpenHelper.ValidationResult(false, "video_difficulty(com.galrelor.videoplayer.data.cache.entity.CacheSummary).\n"
                  + " Expected:\n" + _infoVideoDifficulty + "\n"
                  + " Found:\n" + _existingVideoDifficulty);
        }
        final HashMap<String, TableInfo.Column> _columnsVideoState = new HashMap<String, TableInfo.Column>(3);
        _columnsVideoState.put("video_id", new TableInfo.Column("video_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoState.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoState.put("progress_millis", new TableInfo.Column("progress_millis", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVideoState = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesVideoState = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoVideoState = new TableInfo("video_state", _columnsVideoState, _foreignKeysVideoState, _indicesVideoState);
        final TableInfo _existingVideoState = TableInfo.read(_db, "video_state");
        if (! _infoVideoState.equals(_existingVideoState)) {
          return new RoomOpenHelper.ValidationResult(false, "video_state(com.galrelor.videoplayer.data.cache.entity.WatchProgress).\n"
                  + " Expected:\n" + _infoVideoState + "\n"
                  + " Found:\n" + _existingVideoState);
        }
        // Reached only when all five tables match exactly.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "6a60b1f7a623da55cf2afca55330f37e", "6a2b8bc346f80df34f672ea671e5d615");
    // The file name comes from the configuration, so the same class can open a named file or
    // whatever the configuration gives.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // No FTS shadow tables and no views, so the tracker watches just the five real tables.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "video","studio_category","video_category","video_difficulty","video_state");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, since it writes and then vacuums the whole file.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All five DELETEs share one transaction, so either every table is emptied or, on failure,
      // none is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `video`");
      _db.execSQL("DELETE FROM `studio_category`");
      _db.execSQL("DELETE FROM `video_category`");
      _db.execSQL("DELETE FROM `video_difficulty`");
      _db.execSQL("DELETE FROM `video_state`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The full checkpoint writes the log's pages back into the main file; the cursor is closed
      // at once because only the side effect is needed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped when a caller's outer transaction
      // is still open, and then the space is not reclaimed.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Every DAO reports an empty list, so no DAO needs a converter supplied at build time.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(CacheVideoDao.class, CacheVideoDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CacheVideoStateDao.class, CacheVideoStateDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CacheStudioCategoryDao.class, CacheStudioCategoryDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CacheCategoryDao.class, CacheCategoryDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CacheDifficultyDao.class, CacheDifficultyDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migration specs: the schema has only version 1.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // Empty, so no version change can be handled by auto-migration.
    return Arrays.asList();
  }

  // Double-checked locking: the common path reads the volatile field without a lock, and the
  // second check under the lock keeps two racing threads from building two DAOs. The four
  // accessors below follow the same pattern.
  @Override
  public CacheVideoDao cacheVideoDao() {
    if (_cacheVideoDao != null) {
      return _cacheVideoDao;
    } else {
      synchronized(this) {
        if(_cacheVideoDao == null) {
          _cacheVideoDao = new CacheVideoDao_Impl(this);
        }
        return _cacheVideoDao;
      }
    }
  }

  @Override
  public CacheVideoStateDao cacheVideoStateDao() {
    if (_cacheVideoStateDao != null) {
      return _cacheVideoStateDao;
    } else {
      synchronized(this) {
        if(_cacheVideoStateDao == null) {
          _cacheVideoStateDao = new CacheVideoStateDao_Impl(this);
        }
        return _cacheVideoStateDao;
      }
    }
  }

  @Override
  public CacheStudioCategoryDao cacheStudioCategoryDao() {
    if (_cacheStudioCategoryDao != null) {
      return _cacheStudioCategoryDao;
    } else {
      synchronized(this) {
        if(_cacheStudioCategoryDao == null) {
          _cacheStudioCategoryDao = new CacheStudioCategoryDao_Impl(this);
        }
        return _cacheStudioCategoryDao;
      }
    }
  }

  @Override
  public CacheCategoryDao cacheCategoryDao() {
    if (_cacheCategoryDao != null) {
      return _cacheCategoryDao;
    } else {
      synchronized(this) {
        if(_cacheCategoryDao == null) {
          _cacheCategoryDao = new CacheCategoryDao_Impl(this);
        }
        return _cacheCategoryDao;
      }
    }
  }

  // Each DAO is built with this database and then cached for its lifetime, so every caller shares
  // the same instance.
  @Override
  public CacheDifficultyDao cacheDifficultyDao() {
    if (_cacheDifficultyDao != null) {
      return _cacheDifficultyDao;
    } else {
      synchronized(this) {
        if(_cacheDifficultyDao == null) {
          _cacheDifficultyDao = new CacheDifficultyDao_Impl(this);
        }
        return _cacheDifficultyDao;
      }
    }
  }
}
