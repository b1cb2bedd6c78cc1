/*
 * Room database implementation behind the app's local cache: it declares eighteen cache tables at
 * schema version 22, checks on every create or migration that the file's schema equals what the
 * entities expect, and hands out one lazily built DAO per cache area. createOpenHelper wires a
 * RoomOpenHelper delegate whose callbacks create, drop, validate and open the database and pass
 * each event on to any callbacks registered on the builder. The invalidation tracker watches the
 * same eighteen tables, and clearAllTables empties them in one transaction before compacting the
 * file. Each DAO getter uses double-checked locking on this object, so concurrent callers share a
 * single instance.
 */
package com.weldaza.fma.core.data.cache;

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
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class BmaDatabase_Impl extends BmaDatabase {
  // Each DAO field starts null and is set at most once by its getter; volatile lets the getter's
  // first, lock-free null check see an object that another thread finished constructing rather
  // than a partly built one, and nothing in this class ever resets the field.
  private volatile WapLocationDao _wapLocationDao;

  private volatile UserDao _userDao;

  private volatile GlobalSettingsDao _globalSettingsDao;

  private volatile PassDao _passDao;

  private volatile UserSiteDao _userSiteDao;

  private volatile PaymentMethodDao _paymentMethodDao;

  private volatile GenderOptionsDao _genderOptionsDao;

  private volatile CountryDao _countryDao;

  private volatile FavoriteWapLocationIdDao _favoriteWapLocationIdDao;

  private volatile ServiceCategoryDao _serviceCategoryDao;

  private volatile ProvinceDao _provinceDao;

  private volatile SubscriberDao _subscriberDao;

  private volatile WapLocationInfoDao _wapLocationInfoDao;

  private volatile StaffDao _staffDao;

  // Declared by its service type; getCachedPurchaseHistoryService fills it with a
  // PurchaseHistoryDao, so callers only ever see the CachedPurchaseHistoryService interface.
  private volatile CachedPurchaseHistoryService _cachedPurchaseHistoryService;

  // Filled by getSettingsCacheService with a SiteSettingRoomDao_Impl; like every DAO field here it
  // stays set for the life of this database object.
  private volatile SettingsCacheService _settingsCacheService;

  // RoomDatabase calls this once while initialising, passing the builder's configuration; the
  // helper it returns runs the delegate below when the file is first opened, creating, migrating
  // or validating the schema as the stored version requires.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // 22 is the schema version; the two hex strings passed after the delegate are the identity
    // hash and the legacy hash, and RoomOpenHelper accepts an existing file only when the hash
    // stored in room_master_table equals one of them, so an entity change shipped without a new
    // version is caught on open instead of silently reading the wrong columns.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(22) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Runs when the file has no tables yet and again after a destructive rebuild; IF NOT
        // EXISTS leaves any table that is already there untouched. Every type, NOT NULL flag and
        // key written here must equal what onValidateSchema expects, or even a brand-new database
        // fails validation at once.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `wap_location` (`id` INTEGER NOT NULL, `location_name` TEXT NOT NULL, `country` TEXT NOT NULL, `city` TEXT NOT NULL, `state` TEXT NOT NULL, `site_id` INTEGER NOT NULL, `location_id` INTEGER NOT NULL, `is_favorite` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // First_name keeps its capital F both in this statement and in the validation map;
        // renaming the column in only one of the two places makes the expected and found
        // descriptions differ.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `user` (`id` INTEGER NOT NULL, `username` TEXT NOT NULL, `First_name` TEXT NOT NULL, `last_name` TEXT NOT NULL, `address` TEXT NOT NULL, `city` TEXT NOT NULL, `state` TEXT NOT NULL, `zip` TEXT NOT NULL, `gender` TEXT NOT NULL, `country` TEXT NOT NULL, `marketing_opt_in` INTEGER NOT NULL, `mobile_phone` TEXT NOT NULL, `profile_image_url` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // id is the only key, so a second settings row with an id already present collides with
        // the primary key unless the writing DAO replaces it.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `wap_global_settings` (`id` INTEGER NOT NULL, `show_signed_in_visits_only` INTEGER NOT NULL, `show_visit_class_count` INTEGER NOT NULL, `defer_add_user` INTEGER NOT NULL, `hide_facebook_login` INTEGER NOT NULL, `hide_apple_login` INTEGER NOT NULL, `hide_google_login` INTEGER NOT NULL, `video_tab` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // All sixteen columns are NOT NULL, so an insert must give each one a value; the three
        // dates are kept as TEXT, while the flags and counts are INTEGER.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `passes` (`id` INTEGER NOT NULL, `product_id` INTEGER NOT NULL, `name` TEXT NOT NULL, `total_sessions` INTEGER NOT NULL, `sessions_remaining` INTEGER NOT NULL, `is_active` INTEGER NOT NULL, `expiration_date` TEXT NOT NULL, `activated_date` TEXT NOT NULL, `payment_date` TEXT NOT NULL, `is_unlimited` INTEGER NOT NULL, `program_id` INTEGER NOT NULL, `program_type` TEXT NOT NULL, `site_name` TEXT NOT NULL, `site_id` INTEGER NOT NULL, `client_id` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `user_site` (`id` INTEGER NOT NULL, `site_id` INTEGER NOT NULL, `site_name` TEXT NOT NULL, `site_client_id` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // The key is a TEXT id, unlike the INTEGER keys of most other tables, so rows are matched
        // by string comparison.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `payment_method` (`id` TEXT NOT NULL, `billing_info_id` INTEGER NOT NULL, `type` TEXT NOT NULL, `credit_card_type` TEXT NOT NULL, `credit_card_last_four_digits` TEXT NOT NULL, `expiration_date` TEXT NOT NULL, `gift_card_id` TEXT NOT NULL, `balance` TEXT NOT NULL, `site_id` INTEGER NOT NULL, `site_name` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // The only id declared without NOT NULL: as an INTEGER PRIMARY KEY it is the rowid, so
        // inserting null makes SQLite assign the next number, and AUTOINCREMENT keeps the ids of
        // deleted rows from being handed out again.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `purchase_history` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `description` TEXT NOT NULL, `sale_date` INTEGER NOT NULL, `purchase_amount` TEXT NOT NULL, `timestamp` INTEGER NOT NULL)");
        // The key is the pair (site_id, id), so one option id can exist once per site: rows (5, 1)
        // and (7, 1) live side by side, while a second (5, 1) collides with the primary key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `genderOptions` (`id` INTEGER NOT NULL, `site_id` INTEGER NOT NULL, `gender_option_name` TEXT NOT NULL, `is_active` INTEGER NOT NULL, `is_system` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`site_id`, `id`))");
        // A location id is stored at most once; besides the id, the row holds only the time it was
        // written.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `favorite_wap_location_id` (`wap_location_id` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`wap_location_id`))");
        // Keyed by (category_id, site_id) in that order; the validation map mirrors that order
        // with key positions 1 and 2, so the same category id may appear once per site.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `service_categories` (`category_id` INTEGER NOT NULL, `site_id` INTEGER NOT NULL, `type` TEXT NOT NULL, `name` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`category_id`, `site_id`))");
        // phone_code is the only column of this table without NOT NULL, so a country may be stored
        // with no phone code.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `country` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `code` TEXT NOT NULL, `phone_code` TEXT, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // consumer_mode_name, type_group_ids and tab_data may be null; the key lists site_id
        // first, so the same tab_id can appear once for each site.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `subscriber_tab` (`tab_id` INTEGER NOT NULL, `consumer_mode_name` TEXT, `sort_order` INTEGER NOT NULL, `is_reservation` INTEGER NOT NULL, `is_enrollment` INTEGER NOT NULL, `is_appointment` INTEGER NOT NULL, `type_group_ids` TEXT, `tab_data` TEXT, `site_id` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`site_id`, `tab_id`))");
        // countryCode and countryId are camel-cased, unlike the snake_case columns elsewhere; the
        // validation map compares these exact names, so they must match character for character.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `province` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `code` TEXT NOT NULL, `countryCode` TEXT NOT NULL, `countryId` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // The schema's only secondary index; it serves lookups of provinces by countryId and must
        // keep exactly this name, because validation expects an index called
        // index_province_countryId on that one column.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_province_countryId` ON `province` (`countryId`)");
        // Sixty-six NOT NULL columns, latitude and longitude being REAL and the rest INTEGER or
        // TEXT; adding, renaming or retyping any column changes the identity hash, so it needs a
        // new schema version and a migration, and the validation map must change with it.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `wap_location_info` (`id` INTEGER NOT NULL, `site_id` INTEGER NOT NULL, `location_id` INTEGER NOT NULL, `name` TEXT NOT NULL, `address` TEXT NOT NULL, `address2` TEXT NOT NULL, `comments` TEXT NOT NULL, `phone` TEXT NOT NULL, `email` TEXT NOT NULL, `website` TEXT NOT NULL, `business_hour_monday` TEXT NOT NULL, `business_hour_tuesday` TEXT NOT NULL, `business_hour_wednesday` TEXT NOT NULL, `business_hour_thursday` TEXT NOT NULL, `business_hour_friday` TEXT NOT NULL, `business_hour_saturday` TEXT NOT NULL, `business_hour_sunday` TEXT NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `fitmetrix_button_label` TEXT NOT NULL, `fitmetrix_url_template` TEXT NOT NULL, `appointment_description_lines` INTEGER NOT NULL, `appointments_days_ahead` INTEGER NOT NULL, `enable_add_to_calendar` INTEGER NOT NULL, `enable_appointment_booking` INTEGER NOT NULL, `enable_appointments` INTEGER NOT NULL, `enable_book_multiple` INTEGER NOT NULL, `enable_buy` INTEGER NOT NULL, `enable_cc_payments` INTEGER NOT NULL, `enable_class_booking` INTEGER NOT NULL, `enable_class_reviews` INTEGER NOT NULL, `enable_classes` INTEGER NOT NULL, `enable_create_account` INTEGER NOT NULL, `enable_edit_profile` INTEGER NOT NULL, `enable_enrollment_booking` INTEGER NOT NULL, `enable_enrollments` INTEGER NOT NULL, `enable_geo_fence` INTEGER NOT NULL, `enable_membership_card` INTEGER NOT NULL, `enable_perkville` INTEGER NOT NULL, `enable_single_day_enrollments` INTEGER NOT NULL, `enable_subscriber_tabs_appointments` INTEGER NOT NULL, `enable_subscriber_tabs_classes` INTEGER NOT NULL, `enable_subscriber_tabs_enrollments` INTEGER NOT NULL, `enable_subscriber_tabs_management` INTEGER NOT NULL, `enable_whats_hot` INTEGER NOT NULL, `enabled` INTEGER NOT NULL, `feedback_email` TEXT NOT NULL, `group_appointment_programs` INTEGER NOT NULL, `mbo_tabs_deny_list` TEXT NOT NULL, `service_categories_ids_filter` TEXT NOT NULL, `show_appointment_length` INTEGER NOT NULL, `show_book_filter` INTEGER NOT NULL, `show_canceled_classes` INTEGER NOT NULL, `show_class_capacity` INTEGER NOT NULL, `show_class_duration` INTEGER NOT NULL, `show_class_room_information` INTEGER NOT NULL, `SHOW_INSTRUCTOR_NAME` INTEGER NOT NULL, `show_map` INTEGER NOT NULL, `show_membership_card_profile_info` INTEGER NOT NULL, `show_user_photo` INTEGER NOT NULL, `sort_appointments_by_date` INTEGER NOT NULL, `barcode_type` TEXT NOT NULL, `services_sort_order` TEXT NOT NULL, `geo_fence_alarm_threshold_min` INTEGER NOT NULL, `geo_fence_radius_meters` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Has no timestamp column, unlike most cache tables, and is keyed by promo_group_id alone.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `wap_promo_groups` (`promo_group_id` INTEGER NOT NULL, `name` TEXT NOT NULL, `promo_group_gym_id` INTEGER NOT NULL, PRIMARY KEY(`promo_group_id`))");
        // link_id is assigned by SQLite through AUTOINCREMENT; the separate id column carries no
        // uniqueness, so any number of links may share one id value.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `wap_location_info_links` (`link_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` INTEGER NOT NULL, `label` TEXT NOT NULL, `url` TEXT NOT NULL)");
        // site_id is TEXT here, while most other tables store it as INTEGER; the key (id, site_id)
        // lets the same staff id exist once per site.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `staff` (`id` INTEGER NOT NULL, `site_id` TEXT NOT NULL, `first_name` TEXT NOT NULL, `last_name` TEXT NOT NULL, `image_url` TEXT NOT NULL, `bio` TEXT NOT NULL, `is_assistant` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`id`, `site_id`))");
        // site_id is TEXT and forms the key together with name, so each site holds one value per
        // setting name; value is stored as TEXT whatever the type column says.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `site_settings` (`site_id` TEXT NOT NULL, `name` TEXT NOT NULL, `type` TEXT NOT NULL, `value` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`site_id`, `name`))");
        // Room's bookkeeping table is created next to the cache tables and holds a single row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps exactly one row under id 42, overwriting any earlier one;
        // RoomOpenHelper reads this hash back on each later open to confirm that the file was
        // built for this schema.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6b3c22937ca4fd8377002bf245eea592')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Used when Room rebuilds the file destructively; it must drop the same eighteen tables
        // createAllTables makes, or a stale table would survive, since the later CREATE TABLE IF
        // NOT EXISTS leaves an existing table as it is. room_master_table stays, because
        // createAllTables overwrites its row anyway.
        _db.execSQL("DROP TABLE IF EXISTS `wap_location`");
        _db.execSQL("DROP TABLE IF EXISTS `user`");
        _db.execSQL("DROP TABLE IF EXISTS `wap_global_settings`");
        _db.execSQL("DROP TABLE IF EXISTS `passes`");
        _db.execSQL("DROP TABLE IF EXISTS `user_site`");
        _db.execSQL("DROP TABLE IF EXISTS `payment_method`");
        _db.execSQL("DROP TABLE IF EXISTS `purchase_history`");
        _db.execSQL("DROP TABLE IF EXISTS `genderOptions`");
        _db.execSQL("DROP TABLE IF EXISTS `favorite_wap_location_id`");
        _db.execSQL("DROP TABLE IF EXISTS `service_categories`");
        _db.execSQL("DROP TABLE IF EXISTS `country`");
        _db.execSQL("DROP TABLE IF EXISTS `subscriber_tab`");
        _db.execSQL("DROP TABLE IF EXISTS `province`");
        _db.execSQL("DROP TABLE IF EXISTS `wap_location_info`");
        _db.execSQL("DROP TABLE IF EXISTS `wap_promo_groups`");
        _db.execSQL("DROP TABLE IF EXISTS `wap_location_info_links`");
        _db.execSQL("DROP TABLE IF EXISTS `staff`");
        _db.execSQL("DROP TABLE IF EXISTS `site_settings`");
        // mCallbacks is null when the builder registered no callbacks, so every pass over it in
        // this delegate checks first.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            // Callbacks hear of the destructive rebuild only after all eighteen tables are gone,
            // one after another in list order.
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // Runs after createAllTables has built every table, so a callback may already insert seed
        // rows; it fires only for a new file, before the first onOpen.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        mDatabase = _db;
        // Change tracking is installed on this connection before any callback runs, so rows a
        // callback writes are already reported to observers of those tables.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            // Unlike onCreate, this reaches the callbacks on every open of the file, new or
            // existing, after the tracker is ready.
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Before migration steps run, FTS sync triggers are removed so the steps can alter tables
        // without them firing; this schema itself declares no FTS tables.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Left empty: with no FTS tables or views in the schema, nothing has to be rebuilt once
      // migrations finish.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Called by RoomOpenHelper after the schema is created or migrated. For each table it builds
      // the expected TableInfo from the entity definition, reads the real one from the file and
      // compares them; the first mismatch returns a failing result naming the table and entity
      // class with both descriptions, and the tables after it are not checked.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Column arguments are name, declared type, not-null flag, position in the primary key
        // (1-based, 0 when outside it), default value and origin; here id alone has position 1.
        // The map is presized for the nine columns put into it.
        final HashMap<String, TableInfo.Column> _columnsWapLocation = new HashMap<String, TableInfo.Column>(9);
        // No column in this schema declares a default value, so the fifth argument is null
        // throughout; CREATED_FROM_ENTITY marks the description as derived from the entity rather
        // than read from the file.
        _columnsWapLocation.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWapLocation.put("location_name", new TableInfo.Column("location_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWapLocation.put("country", new TableInfo.Column("country", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWapLocation.put("city", new TableInfo.Column("city", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWapLocation.put("state", new TableInfo.Column("state", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWapLocation.put("site_id", new TableInfo.Column("site_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWapLocation.put("location_id", new TableInfo.Column("location_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWapLocation.put("is_favorite", new TableInfo.Column("is_favorite", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Every table except wap_promo_groups and wap_location_info_links expects a not-null
        // INTEGER timestamp column like this one.
        _columnsWapLocation.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Empty expected foreign-key and index sets mean the found table must have none either: an
        // index added to wap_location by hand would already fail validation.
        final HashSet<TableInfo.ForeignKey> _foreignKeysWapLocation = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWapLocation = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWapLocation = new TableInfo("wap_location", _columnsWapLocation, _foreignKeysWapLocation, _indicesWapLocation);
        // TableInfo.read describes the table as SQLite reports it; a table missing from the file
        // comes back with no columns, so the comparison below fails.
        final TableInfo _existingWapLocation = TableInfo.read(_db, "wap_location");
        if (! _infoWapLocation.equals(_existingWapLocation)) {
          // The message gives the table name, the entity class in parentheses, then the Expected
          // and Found descriptions, so a failure log shows side by side which column or key
          // differs.
          return new RoomOpenHelper.ValidationResult(false, "wap_location(com.weldaza.fma.core.data.cache.entity.CachedWapLocation).\n"
                  + " Expected:\n" + _infoWapLocation + "\n"
                  + " Found:\n" + _existingWapLocation);
        }
        // Fourteen columns, all not-null, checked against the user table with id as the only key
        // column.
        final HashMap<String, TableInfo.Column> _columnsUser = new HashMap<String, TableInfo.Column>(14);
        _columnsUser.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("username", new TableInfo.Column("username", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The map key and the column name both keep First_name's capital F, matching the CREATE
        // statement.
        _columnsUser.put("First_name", new TableInfo.Column("First_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("last_name", new TableInfo.Column("last_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("address", new TableInfo.Column("address", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("city", new TableInfo.Column("city", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("state", new TableInfo.Column("state", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("zip", new TableInfo.Column("zip", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("gender", new TableInfo.Column("gender", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("country", new TableInfo.Column("country", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // marketing_opt_in is expected as INTEGER; SQLite has no boolean type, so a yes/no value
        // has to be kept as a number.
        _columnsUser.put("marketing_opt_in", new TableInfo.Column("marketing_opt_in", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("mobile_phone", new TableInfo.Column("mobile_phone", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("profile_image_url", new TableInfo.Column("profile_image_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUser = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUser = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUser = new TableInfo("user", _columnsUser, _foreignKeysUser, _indicesUser);
        final TableInfo _existingUser = TableInfo.read(_db, "user");
        if (! _infoUser.equals(_existingUser)) {
          return new RoomOpenHelper.ValidationResult(false, "user(com.weldaza.fma.core.data.cache.entity.CachedUser).\n"
                  + " Expected:\n" + _infoUser + "\n"
                  + " Found:\n" + _existingUser);
        }
        // Nine columns; video_tab is the only TEXT column expected, every other one being INTEGER.
        final HashMap<String, TableInfo.Column> _columnsWapGlobalSettings = new HashMap<String, TableInfo.Column>(9);
        _columnsWapGlobalSettings.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWapGlobalSettings.put("show_signed_in_visits_only", new TableInfo.Column("show_signed_in_visits_only", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWapGlobalSettings.put("show_visit_class_count", new TableInfo.Column("show_visit_class_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWapGlobalSettings.put("defer_add_user", new TableInfo.Column("defer_add_user", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWapGlobalSettings.put("hide_facebook_login", new TableInfo.Column("hide_facebook_login", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWapGlobalSettings.put("hide_apple_login", new TableInfo.Column("hide_apple_login", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWapGlobalSettings.put("hide_google_login", new TableInfo.Column("hide_google_login", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWapGlobalSettings.put("video_tab", new TableInfo.Column("video_tab", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWapGlobalSettings.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWapGlobalSettings = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWapGlobalSettings = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWapGlobalSettings = new TableInfo("wap_global_settings", _columnsWapGlobalSettings, _foreignKeysWapGlobalSettings, _indicesWapGlobalSettings);
        final TableInfo _existingWapGlobalSettings = TableInfo.read(_db, "wap_global_settings");
        if (! _infoWapGlobalSettings.equals(_existingWapGlobalSettings)) {
          return new RoomOpenHelper.ValidationResult(false, "wap_global_settings(com.weldaza.fma.core.data.cache.entity.CachedWapGlobalSettings).\n"
                  + " Expected:\n" + _infoWapGlobalSettings + "\n"
                  + " Found:\n" + _existingWapGlobalSettings);
        }
        // Sixteen columns; product_id, program_id, site_id and client_id are plain values, not
        // links to other tables, since the expected foreign-key set stays empty.
        final HashMap<String, TableInfo.Column> _columnsPasses = new HashMap<String, TableInfo.Column>(16);
        _columnsPasses.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPasses.put("product_id", new TableInfo.Column("product_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPasses.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPasses.put("total_sessions", new TableInfo.Column("total_sessions", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPasses.put("sessions_remaining", new TableInfo.Column("sessions_remaining", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPasses.put("is_active", new TableInfo.Column("is_active", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPasses.put("expiration_date", new TableInfo.Column("expiration_date", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPasses.put("activated_date", new TableInfo.Column("activated_date", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPasses.put("payment_date", new TableInfo.Column("payment_date", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPasses.put("is_unlimited", new TableInfo.Column("is_unlimited", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPasses.put("program_id", new TableInfo.Column("program_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPasses.put("program_type", new TableInfo.Column("program_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPasses.put("site_name", new TableInfo.Column("site_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPasses.put("site_id", new TableInfo.Column("site_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPasses.put("client_id", new TableInfo.Column("client_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPasses.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPasses = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPasses = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPasses = new TableInfo("passes", _columnsPasses, _foreignKeysPasses, _indicesPasses);
        final TableInfo _existingPasses = TableInfo.read(_db, "passes");
        if (! _infoPasses.equals(_existingPasses)) {
          return new RoomOpenHelper.ValidationResult(false, "passes(com.weldaza.fma.core.data.cache.entity.PassEntity).\n"
                  + " Expected:\n" + _infoPasses + "\n"
                  + " Found:\n" + _existingPasses);
        }
        // Five columns, site_client_id among them, with id as the only key column.
        final HashMap<String, TableInfo.Column> _columnsUserSite = new HashMap<String, TableInfo.Column>(5);
        _columnsUserSite.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserSite.put("site_id", new TableInfo.Column("site_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserSite.put("site_name", new TableInfo.Column("site_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserSite.put("site_client_id", new TableInfo.Column("site_client_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserSite.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserSite = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserSite = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserSite = new TableInfo("user_site", _columnsUserSite, _foreignKeysUserSite, _indicesUserSite);
        final TableInfo _existingUserSite = TableInfo.read(_db, "user_site");
        if (! _infoUserSite.equals(_existingUserSite)) {
          return new RoomOpenHelper.ValidationResult(false, "user_site(com.weldaza.fma.core.data.cache.entity.CachedUserSite).\n"
                  + " Expected:\n" + _infoUserSite + "\n"
                  + " Found:\n" + _existingUserSite);
        }
        final HashMap<String, TableInfo.Column> _columnsPaymentMethod = new HashMap<String, TableInfo.Column>(11);
        // The primary key is expected as TEXT; changing the id to INTEGER on only one side would
        // leave the stored and expected types unequal.
        _columnsPaymentMethod.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentMethod.put("billing_info_id", new TableInfo.Column("billing_info_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentMethod.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentMethod.put("credit_card_type", new TableInfo.Column("credit_card_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentMethod.put("credit_card_last_four_digits", new TableInfo.Column("credit_card_last_four_digits", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentMethod.put("expiration_date", new TableInfo.Column("expiration_date", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentMethod.put("gift_card_id", new TableInfo.Column("gift_card_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // balance is expected as TEXT, not a numeric type, so amounts are stored here in text
        // form.
        _columnsPaymentMethod.put("balance", new TableInfo.Column("balance", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentMethod.put("site_id", new TableInfo.Column("site_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentMethod.put("site_name", new TableInfo.Column("site_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentMethod.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPaymentMethod = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPaymentMethod = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPaymentMethod = new TableInfo("payment_method", _columnsPaymentMethod, _foreignKeysPaymentMethod, _indicesPaymentMethod);
        final TableInfo _existingPaymentMethod = TableInfo.read(_db, "payment_method");
        if (! _infoPaymentMethod.equals(_existingPaymentMethod)) {
          return new RoomOpenHelper.ValidationResult(false, "payment_method(com.weldaza.fma.core.data.cache.entity.PaymentMethodEntity).\n"
                  + " Expected:\n" + _infoPaymentMethod + "\n"
                  + " Found:\n" + _existingPaymentMethod);
        }
        final HashMap<String, TableInfo.Column> _columnsPurchaseHistory = new HashMap<String, TableInfo.Column>(5);
        // notNull is false for id, matching its declaration without NOT NULL; it is the only key
        // column in the schema expected to accept null.
        _columnsPurchaseHistory.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchaseHistory.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // sale_date is INTEGER here, whereas the passes dates are TEXT columns, so the two tables
        // keep dates in different forms.
        _columnsPurchaseHistory.put("sale_date", new TableInfo.Column("sale_date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchaseHistory.put("purchase_amount", new TableInfo.Column("purchase_amount", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchaseHistory.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPurchaseHistory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPurchaseHistory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPurchaseHistory = new TableInfo("purchase_history", _columnsPurchaseHistory, _foreignKeysPurchaseHistory, _indicesPurchaseHistory);
        final TableInfo _existingPurchaseHistory = TableInfo.read(_db, "purchase_history");
        if (! _infoPurchaseHistory.equals(_existingPurchaseHistory)) {
          return new RoomOpenHelper.ValidationResult(false, "purchase_history(com.weldaza.fma.core.data.cache.entity.CachedSaleItem).\n"
                  + " Expected:\n" + _infoPurchaseHistory + "\n"
                  + " Found:\n" + _existingPurchaseHistory);
        }
        final HashMap<String, TableInfo.Column> _columnsGenderOptions = new HashMap<String, TableInfo.Column>(6);
        // id sits at key position 2 and site_id at position 1, mirroring PRIMARY KEY(site_id, id);
        // swapping the two numbers would describe a different key and fail.
        _columnsGenderOptions.put("id", new TableInfo.Column("id", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGenderOptions.put("site_id", new TableInfo.Column("site_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGenderOptions.put("gender_option_name", new TableInfo.Column("gender_option_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGenderOptions.put("is_active", new TableInfo.Column("is_active", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGenderOptions.put("is_system", new TableInfo.Column("is_system", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGenderOptions.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGenderOptions = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGenderOptions = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGenderOptions = new TableInfo("genderOptions", _columnsGenderOptions, _foreignKeysGenderOptions, _indicesGenderOptions);
        final TableInfo _existingGenderOptions = TableInfo.read(_db, "genderOptions");
        if (! _infoGenderOptions.equals(_existingGenderOptions)) {
          return new RoomOpenHelper.ValidationResult(false, "genderOptions(com.weldaza.fma.core.data.cache.entity.GenderOptionEntity).\n"
                  + " Expected:\n" + _infoGenderOptions + "\n"
                  + " Found:\n" + _existingGenderOptions);
        }
        final HashMap<String, TableInfo.Column> _columnsFavoriteWapLocationId = new HashMap<String, TableInfo.Column>(2);
        // The single key column; timestamp is the only other column in this table.
        _columnsFavoriteWapLocationId.put("wap_location_id", new TableInfo.Column("wap_location_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoriteWapLocationId.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFavoriteWapLocationId = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFavoriteWapLocationId = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFavoriteWapLocationId = new TableInfo("favorite_wap_location_id", _columnsFavoriteWapLocationId, _foreignKeysFavoriteWapLocationId, _indicesFavoriteWapLocationId);
        final TableInfo _existingFavoriteWapLocationId = TableInfo.read(_db, "favorite_wap_location_id");
        if (! _infoFavoriteWapLocationId.equals(_existingFavoriteWapLocationId)) {
          return new RoomOpenHelper.ValidationResult(false, "favorite_wap_location_id(com.weldaza.fma.core.data.cache.entity.FavoriteWapLocationEntity).\n"
                  + " Expected:\n" + _infoFavoriteWapLocationId + "\n"
                  + " Found:\n" + _existingFavoriteWapLocationId);
        }
        final HashMap<String, TableInfo.Column> _columnsServiceCategories = new HashMap<String, TableInfo.Column>(5);
        // category_id is key position 1 and site_id position 2, the reverse of the gender options
        // table, because each table follows its own PRIMARY KEY clause.
        _columnsServiceCategories.put("category_id", new TableInfo.Column("category_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsServiceCategories.put("site_id", new TableInfo.Column("site_id", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsServiceCategories.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsServiceCategories.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsServiceCategories.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysServiceCategories = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesServiceCategories = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoServiceCategories = new TableInfo("service_categories", _columnsServiceCategories, _foreignKeysServiceCategories, _indicesServiceCategories);
        final TableInfo _existingServiceCategories = TableInfo.read(_db, "service_categories");
        if (! _infoServiceCategories.equals(_existingServiceCategories)) {
          return new RoomOpenHelper.ValidationResult(false, "service_categories(com.weldaza.fma.core.data.cache.entity.CachedServiceCategory).\n"
                  + " Expected:\n" + _infoServiceCategories + "\n"
                  + " Found:\n" + _existingServiceCategories);
        }
        final HashMap<String, TableInfo.Column> _columnsCountry = new HashMap<String, TableInfo.Column>(5);
        _columnsCountry.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCountry.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCountry.put("code", new TableInfo.Column("code", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The one nullable column of country, expected with notNull false to match its CREATE
        // statement.
        _columnsCountry.put("phone_code", new TableInfo.Column("phone_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCountry.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCountry = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCountry = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCountry = new TableInfo("country", _columnsCountry, _foreignKeysCountry, _indicesCountry);
        final TableInfo _existingCountry = TableInfo.read(_db, "country");
        if (! _infoCountry.equals(_existingCountry)) {
          return new RoomOpenHelper.ValidationResult(false, "country(com.weldaza.fma.core.data.cache.entity.CountryEntity).\n"
                  + " Expected:\n" + _infoCountry + "\n"
                  + " Found:\n" + _existingCountry);
        }
        final HashMap<String, TableInfo.Column> _columnsSubscriberTab = new HashMap<String, TableInfo.Column>(10);
        // tab_id is key position 2 while site_id, put later into the map, is position 1; positions
        // follow the PRIMARY KEY clause, not the order of the puts.
        _columnsSubscriberTab.put("tab_id", new TableInfo.Column("tab_id", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubscriberTab.put("consumer_mode_name", new TableInfo.Column("consumer_mode_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubscriberTab.put("sort_order", new TableInfo.Column("sort_order", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubscriberTab.put("is_reservation", new TableInfo.Column("is_reservation", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubscriberTab.put("is_enrollment", new TableInfo.Column("is_enrollment", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubscriberTab.put("is_appointment", new TableInfo.Column("is_appointment", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Together with consumer_mode_name and tab_data, type_group_ids is expected to be
        // nullable.
        _columnsSubscriberTab.put("type_group_ids", new TableInfo.Column("type_group_ids", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubscriberTab.put("tab_data", new TableInfo.Column("tab_data", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubscriberTab.put("site_id", new TableInfo.Column("site_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubscriberTab.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSubscriberTab = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSubscriberTab = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSubscriberTab = new TableInfo("subscriber_tab", _columnsSubscriberTab, _foreignKeysSubscriberTab, _indicesSubscriberTab);
        final TableInfo _existingSubscriberTab = TableInfo.read(_db, "subscriber_tab");
        if (! _infoSubscriberTab.equals(_existingSubscriberTab)) {
          return new RoomOpenHelper.ValidationResult(false, "subscriber_tab(com.weldaza.fma.core.data.cache.entity.CachedSubscriberTab).\n"
                  + " Expected:\n" + _infoSubscriberTab + "\n"
                  + " Found:\n" + _existingSubscriberTab);
        }
        final HashMap<String, TableInfo.Column> _columnsProvince = new HashMap<String, TableInfo.Column>(6);
        _columnsProvince.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProvince.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProvince.put("code", new TableInfo.Column("code", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProvince.put("countryCode", new TableInfo.Column("countryCode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // countryId is the indexed column and is expected not-null and INTEGER.
        _columnsProvince.put("countryId", new TableInfo.Column("countryId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProvince.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProvince = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProvince = new HashSet<TableInfo.Index>(1);
        // Arguments are the index name, unique flag (false), indexed columns and their sort
        // orders; the found index must agree on all four, so renaming the index or changing its
        // order fails validation.
        _indicesProvince.add(new TableInfo.Index("index_province_countryId", false, Arrays.asList("countryId"), Arrays.asList("ASC")));
        final TableInfo _infoProvince = new TableInfo("province", _columnsProvince, _foreignKeysProvince, _indicesProvince);
        final TableInfo _existingProvince = TableInfo.read(_db, "province");
        if (! _infoProvince.equals(_existingProvince)) {
          return new RoomOpenHelper.ValidationResult(false, "province(com.weldaza.fma.core.data.cache.entity.ProvinceEntity).\n"
                  + " Expected:\n" + _infoProvince + "\n"
                  + " Found:\n" + _existingProvince);
        }
        // Sixty-six columns, one per column of the CREATE statement, all not-null; the map's
        // initial capacity equals that count.
        final HashMap<String, TableInfo.Column> _columnsWapLocationInfo = new HashMap<String, TableInfo.Column>(66);
        _columnsWapLocationInfo.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWapLocationInfo.put("site_id", new TableInfo.Column("site_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWapLocationInfo.put("location_id", new TableInfo.Column("location_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWapLocationInfo.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWapLocationInfo.put("address", new TableInfo.Column("address", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWapLocationInfo.put("address2", new TableInfo.Column("address2", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWapLocationInfo.put("comments", new TableInfo.Column("comments", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWapLocationInfo.put("phone", new TableInfo.Column("phone", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWapLocationInfo.put("email", new TableInfo.Column("email", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWapLocationInfo.put("website", new TableInfo.Column("website", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWapLocationInfo.put("business_hour_monday", new TableInfo.Column("business_hour_monday", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWapLocationInfo.put("business_hour_tuesday", new TableInfo.Column("business_hour_tuesday", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWapLocationInfo.put("business_hour_wednesday", new TableInfo.Column("business_hour_wednesday", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWapLocationInfo.put("business_hour_thursday", new TableInfo.Column("business_hour_thursday", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWapLocationInfo.put("business_hour_friday", new TableInfo.Column("business_hour_friday", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWapLocationInfo.put("business_hour_saturday", new TableInfo.Column("business_hour_saturday", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWapLocationInfo.put("business_hour_sunday", new TableInfo.Column("business_hour_sunday", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // latitude and longitude are the only REAL columns expected anywhere in the schema.
        _columnsWapLocationInfo.put("latitude", new TableInfo.Column("latitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWapLocationInfo.put("longitude", new TableInfo.Column("longitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWapLocationInfo.put("fitmetrix_button_label", new TableInfo.Column("fitmetrix_button_label", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWapLocationInfo.put("fitmetrix_url_template", new TableInfo.Column("fitmetrix_url_template", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWapLocationInfo.put("appointment_description_lines", new TableInfo.Column("appointment_description_lines", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWapLocationInfo.put("appointments_days_ahead", new TableInfo.Column("appointments_days_ahead", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWapLocationInfo.put("enable_add_to_calendar", new TableInfo.Column("enable_add_to_calendar", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWapLocationInfo.put("enable_appointment_booking", new TableInfo.Column("enable_appointment_booking", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWapLocationInfo.put("enable_appointments", new TableInfo.Column("enable_appointments", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWapLocationInfo.put("enable_book_multiple", new TableInfo.Column("enable_book_multiple", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWapLocationInfo.put("enable_buy", new TableInfo.Column("enable_buy", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWapLocationInfo.put("enable_cc_payments", new TableInfo.Column("enable_cc_payments", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWapLocationInfo.put("enable_class_booking", new TableInfo.Column("enable_class_booking", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWapLocationInfo.put("enable_class_reviews", new TableInfo.Column("enable_class_reviews", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWapLocationInfo.put("enable_classes", new TableInfo.Column("enable_classes", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWapLocationInfo.put("enable_create_account", new TableInfo.Column("enable_create_account", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWapLocationInfo.put("enable_edit_profile", new TableInfo.Column("enable_edit_profile", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWapLocationInfo.put("enable_enrollment_booking", new TableInfo.Column("enable_enrollment_booking", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWapLocationInfo.put("enable_enrollments", new TableInfo.Column("enable_enrollments", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWapLocationInfo.put("enable_geo_fence", new TableInfo.Column("enable_geo_fence", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWapLocationInfo.put("enable_membership_card", new TableInfo.Column("enable_membership_card", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWapLocationInfo.put("enable_perkville", new TableInfo.Column("enable_perkville", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWapLocationInfo.put("enable_single_day_enrollments", new TableInfo.Column("enable_single_day_enrollments", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWapLocationInfo.put("enable_subscriber_tabs_appointments", new TableInfo.Column("enable_subscriber_tabs_appointments", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWapLocationInfo.put("enable_subscriber_tabs_classes", new TableInfo.Column("enable_subscriber_tabs_classes", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWapLocationInfo.put("enable_subscriber_tabs_enrollments", new TableInfo.Column("enable_subscriber_tabs_enrollments", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWapLocationInfo.put("enable_subscriber_tabs_management", new TableInfo.Column("enable_subscriber_tabs_management", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWapLocationInfo.put("enable_whats_hot", new TableInfo.Column("enable_whats_hot", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWapLocationInfo.put("enabled", new TableInfo.Column("enabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWapLocationInfo.put("feedback_email", new TableInfo.Column("feedback_email", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWapLocationInfo.put("group_appointment_programs", new TableInfo.Column("group_appointment_programs", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWapLocationInfo.put("mbo_tabs_deny_list", new TableInfo.Column("mbo_tabs_deny_list", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWapLocationInfo.put("service_categories_ids_filter", new TableInfo.Column("service_categories_ids_filter", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWapLocationInfo.put("show_appointment_length", new TableInfo.Column("show_appointment_length", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWapLocationInfo.put("show_book_filter", new TableInfo.Column("show_book_filter", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWapLocationInfo.put("show_canceled_classes", new TableInfo.Column("show_canceled_classes", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWapLocationInfo.put("show_class_capacity", new TableInfo.Column("show_class_capacity", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWapLocationInfo.put("show_class_duration", new TableInfo.Column("show_class_duration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWapLocationInfo.put("show_class_room_information", new TableInfo.Column("show_class_room_information", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // SHOW_INSTRUCTOR_NAME is upper-case both in the CREATE statement and in this key; the
        // comparison uses these exact names.
        _columnsWapLocationInfo.put("SHOW_INSTRUCTOR_NAME", new TableInfo.Column("SHOW_INSTRUCTOR_NAME", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWapLocationInfo.put("show_map", new TableInfo.Column("show_map", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWapLocationInfo.put("show_membership_card_profile_info", new TableInfo.Column("show_membership_card_profile_info", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWapLocationInfo.put("show_user_photo", new TableInfo.Column("show_user_photo", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWapLocationInfo.put("sort_appointments_by_date", new TableInfo.Column("sort_appointments_by_date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // barcode_type and services_sort_order are required TEXT columns, so each row must supply
        // a string for them.
        _columnsWapLocationInfo.put("barcode_type", new TableInfo.Column("barcode_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWapLocationInfo.put("services_sort_order", new TableInfo.Column("services_sort_order", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWapLocationInfo.put("geo_fence_alarm_threshold_min", new TableInfo.Column("geo_fence_alarm_threshold_min", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWapLocationInfo.put("geo_fence_radius_meters", new TableInfo.Column("geo_fence_radius_meters", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWapLocationInfo.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWapLocationInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWapLocationInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWapLocationInfo = new TableInfo("wap_location_info", _columnsWapLocationInfo, _foreignKeysWapLocationInfo, _indicesWapLocationInfo);
        final TableInfo _existingWapLocationInfo = TableInfo.read(_db, "wap_location_info");
        if (! _infoWapLocationInfo.equals(_existingWapLocationInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "wap_location_info(com.weldaza.fma.core.data.cache.entity.CachedWapLocationInfo).\n"
                  + " Expected:\n" + _infoWapLocationInfo + "\n"
                  + " Found:\n" + _existingWapLocationInfo);
        }
        final HashMap<String, TableInfo.Column> _columnsWapPromoGroups = new HashMap<String, TableInfo.Column>(3);
        // Three columns and no timestamp; promo_group_id is the only key column.
        _columnsWapPromoGroups.put("promo_group_id", new TableInfo.Column("promo_group_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWapPromoGroups.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWapPromoGroups.put("promo_group_gym_id", new TableInfo.Column("promo_group_gym_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWapPromoGroups = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWapPromoGroups = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWapPromoGroups = new TableInfo("wap_promo_groups", _columnsWapPromoGroups, _foreignKeysWapPromoGroups, _indicesWapPromoGroups);
        final TableInfo _existingWapPromoGroups = TableInfo.read(_db, "wap_promo_groups");
        if (! _infoWapPromoGroups.equals(_existingWapPromoGroups)) {
          return new RoomOpenHelper.ValidationResult(false, "wap_promo_groups(com.weldaza.fma.core.data.cache.entity.PromoGroupEntity).\n"
                  + " Expected:\n" + _infoWapPromoGroups + "\n"
                  + " Found:\n" + _existingWapPromoGroups);
        }
        final HashMap<String, TableInfo.Column> _columnsWapLocationInfoLinks = new HashMap<String, TableInfo.Column>(4);
        // link_id is expected not-null, unlike the AUTOINCREMENT id of purchase_history, because
        // its CREATE statement spells out NOT NULL.
        _columnsWapLocationInfoLinks.put("link_id", new TableInfo.Column("link_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // id here is an ordinary not-null column outside the key.
        _columnsWapLocationInfoLinks.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWapLocationInfoLinks.put("label", new TableInfo.Column("label", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWapLocationInfoLinks.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWapLocationInfoLinks = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWapLocationInfoLinks = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWapLocationInfoLinks = new TableInfo("wap_location_info_links", _columnsWapLocationInfoLinks, _foreignKeysWapLocationInfoLinks, _indicesWapLocationInfoLinks);
        final TableInfo _existingWapLocationInfoLinks = TableInfo.read(_db, "wap_location_info_links");
        if (! _infoWapLocationInfoLinks.equals(_existingWapLocationInfoLinks)) {
          return new RoomOpenHelper.ValidationResult(false, "wap_location_info_links(com.weldaza.fma.core.data.cache.entity.CachedWapSocialLink).\n"
                  + " Expected:\n" + _infoWapLocationInfoLinks + "\n"
                  + " Found:\n" + _existingWapLocationInfoLinks);
        }
        final HashMap<String, TableInfo.Column> _columnsStaff = new HashMap<String, TableInfo.Column>(8);
        _columnsStaff.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // site_id is expected as TEXT at key position 2 behind id; storing it as INTEGER would
        // fail the type comparison.
        _columnsStaff.put("site_id", new TableInfo.Column("site_id", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaff.put("first_name", new TableInfo.Column("first_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaff.put("last_name", new TableInfo.Column("last_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaff.put("image_url", new TableInfo.Column("image_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaff.put("bio", new TableInfo.Column("bio", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaff.put("is_assistant", new TableInfo.Column("is_assistant", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaff.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStaff = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStaff = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStaff = new TableInfo("staff", _columnsStaff, _foreignKeysStaff, _indicesStaff);
        final TableInfo _existingStaff = TableInfo.read(_db, "staff");
        if (! _infoStaff.equals(_existingStaff)) {
          return new RoomOpenHelper.ValidationResult(false, "staff(com.weldaza.fma.core.data.cache.entity.CachedStaff).\n"
                  + " Expected:\n" + _infoStaff + "\n"
                  + " Found:\n" + _existingStaff);
        }
        final HashMap<String, TableInfo.Column> _columnsSiteSettings = new HashMap<String, TableInfo.Column>(5);
        // site_id at key position 1 and name at position 2 together identify one setting.
        _columnsSiteSettings.put("site_id", new TableInfo.Column("site_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSiteSettings.put("name", new TableInfo.Column("name", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSiteSettings.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // value is a required TEXT column regardless of what type holds.
        _columnsSiteSettings.put("value", new TableInfo.Column("value", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSiteSettings.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSiteSettings = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSiteSettings = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSiteSettings = new TableInfo("site_settings", _columnsSiteSettings, _foreignKeysSiteSettings, _indicesSiteSettings);
        final TableInfo _existingSiteSettings = TableInfo.read(_db, "site_settings");
        if (! _infoSiteSettings.equals(_existingSiteSettings)) {
          return new RoomOpenHelper.ValidationResult(false, "site_settings(com.weldaza.fma.core.data.cache.entity.GenericCachedSiteSetting).\n"
                  + " Expected:\n" + _infoSiteSettings + "\n"
                  + " Found:\n" + _existingSiteSettings);
        }
        // Reached only when all eighteen tables matched; RoomOpenHelper then lets the open
        // continue.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "6b3c22937ca4fd8377002bf245eea592", "0a0728c366f572f61c70fcd9407abe7c");
    // The configuration carries the builder's context, file name and this callback; a null name
    // gives an in-memory database instead of a file on disk.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The helper factory also comes from the builder (Room's framework SQLite factory unless
    // another was set), so which SQLite binding actually runs is decided outside this class.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps stay empty: the schema has no FTS shadow tables and no views.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only tables named here can be observed; registering an observer on an unlisted table is
    // rejected by the tracker, so a new entity's table must be added to this list as well as to
    // the create, drop and delete lists.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "wap_location","user","wap_global_settings","passes","user_site","payment_method","purchase_history","genderOptions","favorite_wap_location_id","service_categories","country","subscriber_tab","province","wap_location_info","wap_promo_groups","wap_location_info_links","staff","site_settings");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread unless main-thread queries were allowed on the builder, since
    // deleting every row and vacuuming the file can take a while.
    super.assertNotMainThread();
    // getWritableDatabase opens the file if it is not open yet, which may run the create or
    // migration path first.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All eighteen deletes share one transaction: if any DELETE throws, setTransactionSuccessful
      // is skipped and endTransaction rolls back, leaving every table as it was.
      super.beginTransaction();
      // Delete order is free because no table declares a foreign key on another.
      _db.execSQL("DELETE FROM `wap_location`");
      _db.execSQL("DELETE FROM `user`");
      _db.execSQL("DELETE FROM `wap_global_settings`");
      _db.execSQL("DELETE FROM `passes`");
      _db.execSQL("DELETE FROM `user_site`");
      _db.execSQL("DELETE FROM `payment_method`");
      _db.execSQL("DELETE FROM `purchase_history`");
      _db.execSQL("DELETE FROM `genderOptions`");
      _db.execSQL("DELETE FROM `favorite_wap_location_id`");
      _db.execSQL("DELETE FROM `service_categories`");
      _db.execSQL("DELETE FROM `country`");
      _db.execSQL("DELETE FROM `subscriber_tab`");
      _db.execSQL("DELETE FROM `province`");
      _db.execSQL("DELETE FROM `wap_location_info`");
      _db.execSQL("DELETE FROM `wap_promo_groups`");
      _db.execSQL("DELETE FROM `wap_location_info_links`");
      _db.execSQL("DELETE FROM `staff`");
      _db.execSQL("DELETE FROM `site_settings`");
      // Marking success only after the last DELETE means the commit happens only with every table
      // emptied.
      super.setTransactionSuccessful();
    } finally {
      // Runs on success and failure alike; going through RoomDatabase also lets the invalidation
      // tracker report the emptied tables to observers once no transaction remains open.
      super.endTransaction();
      // A full WAL checkpoint writes pending log pages into the main file first, so the VACUUM
      // below can reclaim the freed pages; the result cursor is closed at once because only the
      // side effect counts.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so it is skipped while an outer transaction is
      // still open, for example when this method is called from inside one.
      if (!_db.inTransaction()) {
        // VACUUM rebuilds the file without the pages the deletes freed, shrinking it on disk.
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Each DAO maps to an empty list: none needs a TypeConverter class, so Room has nothing to
    // look up among the builder's converters for them.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(WapLocationDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(UserDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(GlobalSettingsDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(PassDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(UserSiteDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(PaymentMethodDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(GenderOptionsDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(CountryDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(FavoriteWapLocationIdDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(ServiceCategoryDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(ProvinceDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(SubscriberDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(WapLocationInfoDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(StaffDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(CachedPurchaseHistoryService.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(SettingsCacheService.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // Returns an empty set: this schema requires no auto-migration spec classes.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // No auto-migrations exist, so every upgrade path to version 22 must come from migrations
    // given to the builder or from destructive fallback.
    return Arrays.asList();
  }

  @Override
  public WapLocationDao getWapLocationDao() {
    // Double-checked locking: the lock-free read returns an existing DAO at once, and the second
    // null test inside the lock makes two racing threads still create only one
    // WapLocationDao_Impl.
    if (_wapLocationDao != null) {
      return _wapLocationDao;
    } else {
      // Every getter locks on this database object, so first calls to different getters briefly
      // wait for each other; later calls never reach the lock.
      synchronized(this) {
        if(_wapLocationDao == null) {
          _wapLocationDao = new WapLocationDao_Impl(this);
        }
        // Returning inside the lock reads the field after any assignment, so a caller never
        // receives null.
        return _wapLocationDao;
      }
    }
  }

  @Override
  public UserDao getUserDao() {
    if (_userDao != null) {
      return _userDao;
    } else {
      synchronized(this) {
        if(_userDao == null) {
          // UserDaoImpl is built once per database object and handed this database; another
          // BmaDatabase_Impl gets its own instance.
          _userDao = new UserDaoImpl(this);
        }
        return _userDao;
      }
    }
  }

  @Override
  public GlobalSettingsDao getGlobalSettingsDao() {
    if (_globalSettingsDao != null) {
      return _globalSettingsDao;
    } else {
      synchronized(this) {
        if(_globalSettingsDao == null) {
          // Same lazy pattern for global settings; the object lives as long as this database
          // object, since nothing here clears the field.
          _globalSettingsDao = new GlobalSettingsDao_Impl(this);
        }
        return _globalSettingsDao;
      }
    }
  }

  @Override
  public PassDao getPassDao() {
    if (_passDao != null) {
      return _passDao;
    } else {
      synchronized(this) {
        if(_passDao == null) {
          // PassDao_Impl is created on first demand only, so a process that never asks for passes
          // never constructs it.
          _passDao = new PassDao_Impl(this);
        }
        return _passDao;
      }
    }
  }

  @Override
  public UserSiteDao getUserSiteDao() {
    if (_userSiteDao != null) {
      return _userSiteDao;
    } else {
      synchronized(this) {
        if(_userSiteDao == null) {
          // Creates UserSiteDao_Impl under the shared lock when no other thread has done so first.
          _userSiteDao = new UserSiteDao_Impl(this);
        }
        return _userSiteDao;
      }
    }
  }

  @Override
  public PaymentMethodDao getPaymentMethodDao() {
    if (_paymentMethodDao != null) {
      return _paymentMethodDao;
    } else {
      synchronized(this) {
        if(_paymentMethodDao == null) {
          // PaymentMethodDao_Impl is stored before returning, so the fast path above serves every
          // later call.
          _paymentMethodDao = new PaymentMethodDao_Impl(this);
        }
        return _paymentMethodDao;
      }
    }
  }

  @Override
  public GenderOptionsDao getGenderOptionsDao() {
    if (_genderOptionsDao != null) {
      return _genderOptionsDao;
    } else {
      synchronized(this) {
        if(_genderOptionsDao == null) {
          // The GenderOptionsDao field is filled by the class GenderOptionDao, constructed with
          // this database.
          _genderOptionsDao = new GenderOptionDao(this);
        }
        return _genderOptionsDao;
      }
    }
  }

  @Override
  public CountryDao getCountryDao() {
    if (_countryDao != null) {
      return _countryDao;
    } else {
      synchronized(this) {
        if(_countryDao == null) {
          // CountryDao_Impl follows the same once-only creation; the volatile write publishes it
          // to other threads.
          _countryDao = new CountryDao_Impl(this);
        }
        return _countryDao;
      }
    }
  }

  @Override
  public FavoriteWapLocationIdDao getFavoriteWapLocationIdDao() {
    if (_favoriteWapLocationIdDao != null) {
      return _favoriteWapLocationIdDao;
    } else {
      synchronized(this) {
        // A thread that waited for the lock finds the field already set at this test and skips
        // creating a second FavoriteWapLocationIdDao_Impl.
        if(_favoriteWapLocationIdDao == null) {
          _favoriteWapLocationIdDao = new FavoriteWapLocationIdDao_Impl(this);
        }
        return _favoriteWapLocationIdDao;
      }
    }
  }

  @Override
  public ServiceCategoryDao getServiceCategoryDao() {
    if (_serviceCategoryDao != null) {
      return _serviceCategoryDao;
    } else {
      synchronized(this) {
        if(_serviceCategoryDao == null) {
          // ServiceCategoryDao_Impl receives this database and is shared by every later caller of
          // the getter.
          _serviceCategoryDao = new ServiceCategoryDao_Impl(this);
        }
        return _serviceCategoryDao;
      }
    }
  }

  @Override
  public ProvinceDao getProvinceDao() {
    if (_provinceDao != null) {
      return _provinceDao;
    } else {
      synchronized(this) {
        if(_provinceDao == null) {
          _provinceDao = new ProvinceDao_Impl(this);
        }
        return _provinceDao;
      }
    }
  }

  @Override
  public SubscriberDao getSubscriberDao() {
    if (_subscriberDao != null) {
      return _subscriberDao;
    } else {
      synchronized(this) {
        if(_subscriberDao == null) {
          // The SubscriberDao field is filled by SubscriberTabDaoImpl.
          _subscriberDao = new SubscriberTabDaoImpl(this);
        }
        return _subscriberDao;
      }
    }
  }

  @Override
  public WapLocationInfoDao getWapLocationInfoDao() {
    if (_wapLocationInfoDao != null) {
      return _wapLocationInfoDao;
    } else {
      synchronized(this) {
        if(_wapLocationInfoDao == null) {
          // WapLocationInfoDao_Impl is created lazily; the getter never returns a second instance.
          _wapLocationInfoDao = new WapLocationInfoDao_Impl(this);
        }
        return _wapLocationInfoDao;
      }
    }
  }

  @Override
  public StaffDao getStaffDao() {
    if (_staffDao != null) {
      return _staffDao;
    } else {
      synchronized(this) {
        if(_staffDao == null) {
          // The StaffDao getter builds a StaffRoomDao_Impl.
          _staffDao = new StaffRoomDao_Impl(this);
        }
        return _staffDao;
      }
    }
  }

  @Override
  public CachedPurchaseHistoryService getCachedPurchaseHistoryService() {
    if (_cachedPurchaseHistoryService != null) {
      return _cachedPurchaseHistoryService;
    } else {
      synchronized(this) {
        if(_cachedPurchaseHistoryService == null) {
          // The purchase-history service is backed by PurchaseHistoryDao, created once under the
          // lock.
          _cachedPurchaseHistoryService = new PurchaseHistoryDao(this);
        }
        return _cachedPurchaseHistoryService;
      }
    }
  }

  @Override
  public SettingsCacheService getSettingsCacheService() {
    if (_settingsCacheService != null) {
      return _settingsCacheService;
    } else {
      synchronized(this) {
        if(_settingsCacheService == null) {
          // Settings cache requests all go to one SiteSettingRoomDao_Impl, created here on first
          // use.
          _settingsCacheService = new SiteSettingRoomDao_Impl(this);
        }
        return _settingsCacheService;
      }
    }
  }
}
