/*
 * Stores and reads the cached details of one location: a wide wap_location_info row whose columns
 * 22 to 65 come from a nested CachedWapLocationSettings, plus promo groups in wap_promo_groups and
 * social links in wap_location_info_links, both tied to the info row through its id. Writes go
 * through insertion adapters (info rows either ignore or replace on key conflict, groups and links
 * replace), an id-matched update adapter and two shared delete-by-id statements, each run in its
 * own transaction. The two readers fetch the info row by id and then run one query per child table
 * inside the same transaction to assemble a LocationInfoWithSettings, either once or as a Flow
 * that re-runs when any of the three tables changes. upsertAll and storeWapInfo keep the
 * superclass logic but wrap it in one transaction.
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
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;
import java.lang.Class;
import java.lang.Exception;
import java.lang.Integer;
import java.lang.Long;
import java.lang.Object;
import java.lang.Override;
import java.lang.String;
import java.lang.StringBuilder;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import com.weldaza.fma.core.data.cache.entity.CachedWapLocationInfo;
import com.weldaza.fma.core.data.cache.entity.CachedWapLocationSettings;
import com.weldaza.fma.core.data.cache.entity.CachedWapSocialLink;
import com.weldaza.fma.core.data.cache.entity.LocationInfoWithSettings;
import com.weldaza.fma.core.data.cache.entity.PromoGroupEntity;
import android.os.CancellationSignal;
import com.weldaza.fma.model2.WapLocationInfoEntity;

@SuppressWarnings({"unchecked", "deprecation"})
public final class WapLocationInfoDao_Impl extends WapLocationInfoDao {
  // The database that every adapter, statement and query in this class is created against and runs
  // on.
  private final RoomDatabase __db;

  // INSERT OR IGNORE adapter for info rows, used by insert(); an existing row with the same key is
  // left unchanged.
  private final EntityInsertionAdapter<CachedWapLocationInfo> __insertionAdapterOfCachedWapLocationInfo;

  // INSERT OR REPLACE adapter for the same table and the same columns, used by
  // insertLocationInfo(); a row colliding on key is replaced by the new values.
  private final EntityInsertionAdapter<CachedWapLocationInfo> __insertionAdapterOfCachedWapLocationInfo_1;

  // Replacing insert for promo group rows, used by insertPromoGroups().
  private final EntityInsertionAdapter<PromoGroupEntity> __insertionAdapterOfPromoGroupEntity;

  // Replacing insert for social link rows, used by insertLocationLinks().
  private final EntityInsertionAdapter<CachedWapSocialLink> __insertionAdapterOfCachedWapSocialLink;

  // Update adapter matched on id; handle() returns how many rows it changed, which update()
  // returns.
  private final EntityDeletionOrUpdateAdapter<CachedWapLocationInfo> __updateAdapterOfCachedWapLocationInfo;

  // Shared DELETE of the promo groups for one gym id; each call binds the id, runs it and releases
  // it.
  private final SharedSQLiteStatement __preparedStmtOfDeletePromoGroups;

  // Shared DELETE of the links stored under one location info id.
  private final SharedSQLiteStatement __preparedStmtOfDeleteLocationLinks;

  public WapLocationInfoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // All 66 columns are listed in the same order as the bind indexes below: the location's own
    // fields take 1 to 21, the nested settings 22 to 65, and timestamp 66.
    this.__insertionAdapterOfCachedWapLocationInfo = new EntityInsertionAdapter<CachedWapLocationInfo>(__db) {
      @Override
      public String createQuery() {
        // OR IGNORE leaves an existing row with the same key untouched, so insert() cannot
        // overwrite cached info; use insertLocationInfo() for that.
        return "INSERT OR IGNORE INTO `wap_location_info` (`id`,`site_id`,`location_id`,`name`,`address`,`address2`,`comments`,`phone`,`email`,`website`,`business_hour_monday`,`business_hour_tuesday`,`business_hour_wednesday`,`business_hour_thursday`,`business_hour_friday`,`business_hour_saturday`,`business_hour_sunday`,`latitude`,`longitude`,`fitmetrix_button_label`,`fitmetrix_url_template`,`appointment_description_lines`,`appointments_days_ahead`,`enable_add_to_calendar`,`enable_appointment_booking`,`enable_appointments`,`enable_book_multiple`,`enable_buy`,`enable_cc_payments`,`enable_class_booking`,`enable_class_reviews`,`enable_classes`,`enable_create_account`,`enable_edit_profile`,`enable_enrollment_booking`,`enable_enrollments`,`enable_geo_fence`,`enable_membership_card`,`enable_perkville`,`enable_single_day_enrollments`,`enable_subscriber_tabs_appointments`,`enable_subscriber_tabs_classes`,`enable_subscriber_tabs_enrollments`,`enable_subscriber_tabs_management`,`enable_whats_hot`,`enabled`,`feedback_email`,`group_appointment_programs`,`mbo_tabs_deny_list`,`service_categories_ids_filter`,`show_appointment_length`,`show_book_filter`,`show_canceled_classes`,`show_class_capacity`,`show_class_duration`,`show_class_room_information`,`SHOW_INSTRUCTOR_NAME`,`show_map`,`show_membership_card_profile_info`,`show_user_photo`,`sort_appointments_by_date`,`barcode_type`,`services_sort_order`,`geo_fence_alarm_threshold_min`,`geo_fence_radius_meters`,`timestamp`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CachedWapLocationInfo value) {
        // id, site_id and location_id are bound as integers; the converter reads id and
        // location_id back with getInt and site_id with getLong.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getSiteId());
        stmt.bindLong(3, value.getLocationId());
        // Each nullable text column is bound as SQL NULL when its getter returns null, and the
        // converter turns NULL back into null.
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        if (value.getAddress() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getAddress());
        }
        if (value.getAddress2() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getAddress2());
        }
        if (value.getComments() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getComments());
        }
        if (value.getPhone() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getPhone());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getEmail());
        }
        if (value.getWebsite() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getWebsite());
        }
        // The seven business-hour columns are plain text, one per weekday, bound as given or as
        // NULL; this class does not parse them.
        if (value.getBusinessHourMonday() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getBusinessHourMonday());
        }
        if (value.getBusinessHourTuesday() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getBusinessHourTuesday());
        }
        if (value.getBusinessHourWednesday() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getBusinessHourWednesday());
        }
        if (value.getBusinessHourThursday() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getBusinessHourThursday());
        }
        if (value.getBusinessHourFriday() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getBusinessHourFriday());
        }
        if (value.getBusinessHourSaturday() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getBusinessHourSaturday());
        }
        if (value.getBusinessHourSunday() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getBusinessHourSunday());
        }
        // Latitude and longitude have no null branch: a number is bound for both on every insert.
        stmt.bindDouble(18, value.getLatitude());
        stmt.bindDouble(19, value.getLongitude());
        if (value.getFitmetrixButtonLabel() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getFitmetrixButtonLabel());
        }
        if (value.getFitmetrixUrlTemplate() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getFitmetrixUrlTemplate());
        }
        // From here to index 65 every value comes from value.getSettings(), so an entity whose
        // settings are null fails here with a NullPointerException before the statement is
        // executed.
        stmt.bindLong(22, value.getSettings().getAppointmentDescriptionLines());
        stmt.bindLong(23, value.getSettings().getAppointmentsDaysAhead());
        // Each settings flag is stored as 1 or 0; for example enable_add_to_calendar true becomes
        // 1 at index 24, and false becomes 0.
        final int _tmp_24 = value.getSettings().getEnableAddToCalendar() ? 1 : 0;
        stmt.bindLong(24, _tmp_24);
        final int _tmp_25 = value.getSettings().getEnableAppointmentBooking() ? 1 : 0;
        stmt.bindLong(25, _tmp_25);
        final int _tmp_26 = value.getSettings().getEnableAppointments() ? 1 : 0;
        stmt.bindLong(26, _tmp_26);
        final int _tmp_27 = value.getSettings().getEnableBookMultiple() ? 1 : 0;
        stmt.bindLong(27, _tmp_27);
        final int _tmp_28 = value.getSettings().getEnableBuy() ? 1 : 0;
        stmt.bindLong(28, _tmp_28);
        final int _tmp_29 = value.getSettings().getEnableCCPayments() ? 1 : 0;
        stmt.bindLong(29, _tmp_29);
        final int _tmp_30 = value.getSettings().getEnableClassBooking() ? 1 : 0;
        stmt.bindLong(30, _tmp_30);
        final int _tmp_31 = value.getSettings().getEnableClassReviews() ? 1 : 0;
        stmt.bindLong(31, _tmp_31);
        final int _tmp_32 = value.getSettings().getEnableClasses() ? 1 : 0;
        stmt.bindLong(32, _tmp_32);
        final int _tmp_33 = value.getSettings().getEnableCreateAccount() ? 1 : 0;
        stmt.bindLong(33, _tmp_33);
        final int _tmp_34 = value.getSettings().getEnableEditProfile() ? 1 : 0;
        stmt.bindLong(34, _tmp_34);
        final int _tmp_35 = value.getSettings().getEnableEnrollmentBooking() ? 1 : 0;
        stmt.bindLong(35, _tmp_35);
        final int _tmp_36 = value.getSettings().getEnableEnrollments() ? 1 : 0;
        stmt.bindLong(36, _tmp_36);
        final int _tmp_37 = value.getSettings().getEnableGeoFence() ? 1 : 0;
        stmt.bindLong(37, _tmp_37);
        final int _tmp_38 = value.getSettings().getEnableMembershipCard() ? 1 : 0;
        stmt.bindLong(38, _tmp_38);
        final int _tmp_39 = value.getSettings().getEnablePerkville() ? 1 : 0;
        stmt.bindLong(39, _tmp_39);
        final int _tmp_40 = value.getSettings().getEnableSingleDayEnrollments() ? 1 : 0;
        stmt.bindLong(40, _tmp_40);
        final int _tmp_41 = value.getSettings().getEnableSubscriberTabsAppointments() ? 1 : 0;
        stmt.bindLong(41, _tmp_41);
        final int _tmp_42 = value.getSettings().getEnableSubscriberTabsClasses() ? 1 : 0;
        stmt.bindLong(42, _tmp_42);
        final int _tmp_43 = value.getSettings().getEnableSubscriberTabsEnrollments() ? 1 : 0;
        stmt.bindLong(43, _tmp_43);
        final int _tmp_44 = value.getSettings().getEnableSubscriberTabsManagement() ? 1 : 0;
        stmt.bindLong(44, _tmp_44);
        final int _tmp_45 = value.getSettings().getEnableWhatsHot() ? 1 : 0;
        stmt.bindLong(45, _tmp_45);
        final int _tmp_46 = value.getSettings().getEnabled() ? 1 : 0;
        stmt.bindLong(46, _tmp_46);
        // feedback_email at 47 is a nullable text setting placed between the flags at 46 and 48,
        // so it takes the bindNull branch rather than the 1/0 conversion.
        if (value.getSettings().getFeedbackEmail() == null) {
          stmt.bindNull(47);
        } else {
          stmt.bindString(47, value.getSettings().getFeedbackEmail());
        }
        final int _tmp_48 = value.getSettings().getGroupAppointmentPrograms() ? 1 : 0;
        stmt.bindLong(48, _tmp_48);
        // mbo_tabs_deny_list and service_categories_ids_filter are stored as single text values;
        // no splitting or joining happens in this class.
        if (value.getSettings().getMboTabsDenyList() == null) {
          stmt.bindNull(49);
        } else {
          stmt.bindString(49, value.getSettings().getMboTabsDenyList());
        }
        if (value.getSettings().getServiceCategoriesIdsFilter() == null) {
          stmt.bindNull(50);
        } else {
          stmt.bindString(50, value.getSettings().getServiceCategoriesIdsFilter());
        }
        final int _tmp_51 = value.getSettings().getShowAppointmentLength() ? 1 : 0;
        stmt.bindLong(51, _tmp_51);
        final int _tmp_52 = value.getSettings().getShowBookFilter() ? 1 : 0;
        stmt.bindLong(52, _tmp_52);
        final int _tmp_53 = value.getSettings().getShowCanceledClasses() ? 1 : 0;
        stmt.bindLong(53, _tmp_53);
        final int _tmp_54 = value.getSettings().getShowClassCapacity() ? 1 : 0;
        stmt.bindLong(54, _tmp_54);
        final int _tmp_55 = value.getSettings().getShowClassDuration() ? 1 : 0;
        stmt.bindLong(55, _tmp_55);
        final int _tmp_56 = value.getSettings().getShowClassRoomInformation() ? 1 : 0;
        stmt.bindLong(56, _tmp_56);
        final int _tmp_57 = value.getSettings().getShowInstructorName() ? 1 : 0;
        stmt.bindLong(57, _tmp_57);
        final int _tmp_58 = value.getSettings().getShowMap() ? 1 : 0;
        stmt.bindLong(58, _tmp_58);
        final int _tmp_59 = value.getSettings().getShowMembershipCardProfileInfo() ? 1 : 0;
        stmt.bindLong(59, _tmp_59);
        final int _tmp_60 = value.getSettings().getShowUserPhoto() ? 1 : 0;
        stmt.bindLong(60, _tmp_60);
        final int _tmp_61 = value.getSettings().getSortAppointmentsByDate() ? 1 : 0;
        stmt.bindLong(61, _tmp_61);
        // barcode_type and services_sort_order are the last nullable text settings, followed by
        // the two integer geo-fence values at 64 and 65.
        if (value.getSettings().getBarcodeType() == null) {
          stmt.bindNull(62);
        } else {
          stmt.bindString(62, value.getSettings().getBarcodeType());
        }
        if (value.getSettings().getServicesSortOrder() == null) {
          stmt.bindNull(63);
        } else {
          stmt.bindString(63, value.getSettings().getServicesSortOrder());
        }
        stmt.bindLong(64, value.getSettings().getGeoFenceAlarmThresholdMin());
        stmt.bindLong(65, value.getSettings().getGeoFenceRadiusMeters());
        // timestamp fills the 66th and last placeholder; the number of question marks in the query
        // has to stay equal to the number of bound indexes.
        stmt.bindLong(66, value.getTimestamp());
      }
    };
    // Same columns and binding as the ignoring adapter above; only the conflict clause of the SQL
    // differs.
    this.__insertionAdapterOfCachedWapLocationInfo_1 = new EntityInsertionAdapter<CachedWapLocationInfo>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes SQLite delete any row that conflicts on a unique key and then insert
        // this one, so insertLocationInfo() refreshes a cached row in full rather than merging
        // fields.
        return "INSERT OR REPLACE INTO `wap_location_info` (`id`,`site_id`,`location_id`,`name`,`address`,`address2`,`comments`,`phone`,`email`,`website`,`business_hour_monday`,`business_hour_tuesday`,`business_hour_wednesday`,`business_hour_thursday`,`business_hour_friday`,`business_hour_saturday`,`business_hour_sunday`,`latitude`,`longitude`,`fitmetrix_button_label`,`fitmetrix_url_template`,`appointment_description_lines`,`appointments_days_ahead`,`enable_add_to_calendar`,`enable_appointment_booking`,`enable_appointments`,`enable_book_multiple`,`enable_buy`,`enable_cc_payments`,`enable_class_booking`,`enable_class_reviews`,`enable_classes`,`enable_create_account`,`enable_edit_profile`,`enable_enrollment_booking`,`enable_enrollments`,`enable_geo_fence`,`enable_membership_card`,`enable_perkville`,`enable_single_day_enrollments`,`enable_subscriber_tabs_appointments`,`enable_subscriber_tabs_classes`,`enable_subscriber_tabs_enrollments`,`enable_subscriber_tabs_management`,`enable_whats_hot`,`enabled`,`feedback_email`,`group_appointment_programs`,`mbo_tabs_deny_list`,`service_categories_ids_filter`,`show_appointment_length`,`show_book_filter`,`show_canceled_classes`,`show_class_capacity`,`show_class_duration`,`show_class_room_information`,`SHOW_INSTRUCTOR_NAME`,`show_map`,`show_membership_card_profile_info`,`show_user_photo`,`sort_appointments_by_date`,`barcode_type`,`services_sort_order`,`geo_fence_alarm_threshold_min`,`geo_fence_radius_meters`,`timestamp`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CachedWapLocationInfo value) {
        // This binding must keep the same index order as the column list of this query, just as
        // the ignoring and update adapters do for theirs.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getSiteId());
        stmt.bindLong(3, value.getLocationId());
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        if (value.getAddress() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getAddress());
        }
        if (value.getAddress2() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getAddress2());
        }
        if (value.getComments() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getComments());
        }
        if (value.getPhone() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getPhone());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getEmail());
        }
        if (value.getWebsite() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getWebsite());
        }
        if (value.getBusinessHourMonday() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getBusinessHourMonday());
        }
        if (value.getBusinessHourTuesday() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getBusinessHourTuesday());
        }
        if (value.getBusinessHourWednesday() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getBusinessHourWednesday());
        }
        if (value.getBusinessHourThursday() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getBusinessHourThursday());
        }
        if (value.getBusinessHourFriday() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getBusinessHourFriday());
        }
        if (value.getBusinessHourSaturday() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getBusinessHourSaturday());
        }
        if (value.getBusinessHourSunday() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getBusinessHourSunday());
        }
        // Coordinates are stored through bindDouble and read back with getDouble, so they
        // round-trip as doubles.
        stmt.bindDouble(18, value.getLatitude());
        stmt.bindDouble(19, value.getLongitude());
        if (value.getFitmetrixButtonLabel() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getFitmetrixButtonLabel());
        }
        if (value.getFitmetrixUrlTemplate() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getFitmetrixUrlTemplate());
        }
        // appointment_description_lines and appointments_days_ahead are integer settings bound
        // directly at 22 and 23, with no conversion.
        stmt.bindLong(22, value.getSettings().getAppointmentDescriptionLines());
        stmt.bindLong(23, value.getSettings().getAppointmentsDaysAhead());
        final int _tmp_24 = value.getSettings().getEnableAddToCalendar() ? 1 : 0;
        stmt.bindLong(24, _tmp_24);
        final int _tmp_25 = value.getSettings().getEnableAppointmentBooking() ? 1 : 0;
        stmt.bindLong(25, _tmp_25);
        final int _tmp_26 = value.getSettings().getEnableAppointments() ? 1 : 0;
        stmt.bindLong(26, _tmp_26);
        final int _tmp_27 = value.getSettings().getEnableBookMultiple() ? 1 : 0;
        stmt.bindLong(27, _tmp_27);
        final int _tmp_28 = value.getSettings().getEnableBuy() ? 1 : 0;
        stmt.bindLong(28, _tmp_28);
        final int _tmp_29 = value.getSettings().getEnableCCPayments() ? 1 : 0;
        stmt.bindLong(29, _tmp_29);
        final int _tmp_30 = value.getSettings().getEnableClassBooking() ? 1 : 0;
        stmt.bindLong(30, _tmp_30);
        final int _tmp_31 = value.getSettings().getEnableClassReviews() ? 1 : 0;
        stmt.bindLong(31, _tmp_31);
        final int _tmp_32 = value.getSettings().getEnableClasses() ? 1 : 0;
        stmt.bindLong(32, _tmp_32);
        final int _tmp_33 = value.getSettings().getEnableCreateAccount() ? 1 : 0;
        stmt.bindLong(33, _tmp_33);
        final int _tmp_34 = value.getSettings().getEnableEditProfile() ? 1 : 0;
        stmt.bindLong(34, _tmp_34);
        final int _tmp_35 = value.getSettings().getEnableEnrollmentBooking() ? 1 : 0;
        stmt.bindLong(35, _tmp_35);
        final int _tmp_36 = value.getSettings().getEnableEnrollments() ? 1 : 0;
        stmt.bindLong(36, _tmp_36);
        final int _tmp_37 = value.getSettings().getEnableGeoFence() ? 1 : 0;
        stmt.bindLong(37, _tmp_37);
        final int _tmp_38 = value.getSettings().getEnableMembershipCard() ? 1 : 0;
        stmt.bindLong(38, _tmp_38);
        final int _tmp_39 = value.getSettings().getEnablePerkville() ? 1 : 0;
        stmt.bindLong(39, _tmp_39);
        final int _tmp_40 = value.getSettings().getEnableSingleDayEnrollments() ? 1 : 0;
        stmt.bindLong(40, _tmp_40);
        final int _tmp_41 = value.getSettings().getEnableSubscriberTabsAppointments() ? 1 : 0;
        stmt.bindLong(41, _tmp_41);
        final int _tmp_42 = value.getSettings().getEnableSubscriberTabsClasses() ? 1 : 0;
        stmt.bindLong(42, _tmp_42);
        final int _tmp_43 = value.getSettings().getEnableSubscriberTabsEnrollments() ? 1 : 0;
        stmt.bindLong(43, _tmp_43);
        final int _tmp_44 = value.getSettings().getEnableSubscriberTabsManagement() ? 1 : 0;
        stmt.bindLong(44, _tmp_44);
        final int _tmp_45 = value.getSettings().getEnableWhatsHot() ? 1 : 0;
        stmt.bindLong(45, _tmp_45);
        // enabled at 46 comes from the settings object like the other flags, not from the info
        // row's own fields.
        final int _tmp_46 = value.getSettings().getEnabled() ? 1 : 0;
        stmt.bindLong(46, _tmp_46);
        if (value.getSettings().getFeedbackEmail() == null) {
          stmt.bindNull(47);
        } else {
          stmt.bindString(47, value.getSettings().getFeedbackEmail());
        }
        // group_appointment_programs at 48 is a flag, so it takes 1 or 0 while its neighbours at
        // 47 and 49 are text.
        final int _tmp_48 = value.getSettings().getGroupAppointmentPrograms() ? 1 : 0;
        stmt.bindLong(48, _tmp_48);
        if (value.getSettings().getMboTabsDenyList() == null) {
          stmt.bindNull(49);
        } else {
          stmt.bindString(49, value.getSettings().getMboTabsDenyList());
        }
        if (value.getSettings().getServiceCategoriesIdsFilter() == null) {
          stmt.bindNull(50);
        } else {
          stmt.bindString(50, value.getSettings().getServiceCategoriesIdsFilter());
        }
        final int _tmp_51 = value.getSettings().getShowAppointmentLength() ? 1 : 0;
        stmt.bindLong(51, _tmp_51);
        final int _tmp_52 = value.getSettings().getShowBookFilter() ? 1 : 0;
        stmt.bindLong(52, _tmp_52);
        final int _tmp_53 = value.getSettings().getShowCanceledClasses() ? 1 : 0;
        stmt.bindLong(53, _tmp_53);
        final int _tmp_54 = value.getSettings().getShowClassCapacity() ? 1 : 0;
        stmt.bindLong(54, _tmp_54);
        final int _tmp_55 = value.getSettings().getShowClassDuration() ? 1 : 0;
        stmt.bindLong(55, _tmp_55);
        final int _tmp_56 = value.getSettings().getShowClassRoomInformation() ? 1 : 0;
        stmt.bindLong(56, _tmp_56);
        final int _tmp_57 = value.getSettings().getShowInstructorName() ? 1 : 0;
        stmt.bindLong(57, _tmp_57);
        final int _tmp_58 = value.getSettings().getShowMap() ? 1 : 0;
        stmt.bindLong(58, _tmp_58);
        final int _tmp_59 = value.getSettings().getShowMembershipCardProfileInfo() ? 1 : 0;
        stmt.bindLong(59, _tmp_59);
        final int _tmp_60 = value.getSettings().getShowUserPhoto() ? 1 : 0;
        stmt.bindLong(60, _tmp_60);
        final int _tmp_61 = value.getSettings().getSortAppointmentsByDate() ? 1 : 0;
        stmt.bindLong(61, _tmp_61);
        if (value.getSettings().getBarcodeType() == null) {
          stmt.bindNull(62);
        } else {
          stmt.bindString(62, value.getSettings().getBarcodeType());
        }
        if (value.getSettings().getServicesSortOrder() == null) {
          stmt.bindNull(63);
        } else {
          stmt.bindString(63, value.getSettings().getServicesSortOrder());
        }
        // The geo-fence threshold and radius are integers with no null branch, bound at 64 and 65.
        stmt.bindLong(64, value.getSettings().getGeoFenceAlarmThresholdMin());
        stmt.bindLong(65, value.getSettings().getGeoFenceRadiusMeters());
        stmt.bindLong(66, value.getTimestamp());
      }
    };
    // Promo group rows carry promo_group_gym_id, which ties them to the info row whose id has the
    // same value; the readers and deletePromoGroups filter on that column.
    this.__insertionAdapterOfPromoGroupEntity = new EntityInsertionAdapter<PromoGroupEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE: a group colliding on key replaces the stored one instead of failing the
        // batch insert.
        return "INSERT OR REPLACE INTO `wap_promo_groups` (`promo_group_id`,`name`,`promo_group_gym_id`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PromoGroupEntity value) {
        // getId binds promo_group_id and getGymId binds promo_group_gym_id; only name may be NULL.
        stmt.bindLong(1, value.getId());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        stmt.bindLong(3, value.getGymId());
      }
    };
    // Link rows reference their location info through the id column, which receives getGymId
    // below.
    this.__insertionAdapterOfCachedWapSocialLink = new EntityInsertionAdapter<CachedWapSocialLink>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns a link id of 0 into NULL before it reaches link_id, so a zero id is
        // never stored as 0; any other id is stored as given.
        return "INSERT OR REPLACE INTO `wap_location_info_links` (`link_id`,`id`,`label`,`url`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CachedWapSocialLink value) {
        stmt.bindLong(1, value.getId());
        // The gym id goes into the id column, which both the link reader and deleteLocationLinks
        // filter on.
        stmt.bindLong(2, value.getGymId());
        if (value.getLabel() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLabel());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUrl());
        }
      }
    };
    // Update adapter for info rows that writes all 66 columns and matches the row on id.
    this.__updateAdapterOfCachedWapLocationInfo = new EntityDeletionOrUpdateAdapter<CachedWapLocationInfo>(__db) {
      @Override
      public String createQuery() {
        // OR IGNORE on an UPDATE skips a row whose new values would break a constraint, so the
        // call then reports 0 changed rows instead of throwing.
        return "UPDATE OR IGNORE `wap_location_info` SET `id` = ?,`site_id` = ?,`location_id` = ?,`name` = ?,`address` = ?,`address2` = ?,`comments` = ?,`phone` = ?,`email` = ?,`website` = ?,`business_hour_monday` = ?,`business_hour_tuesday` = ?,`business_hour_wednesday` = ?,`business_hour_thursday` = ?,`business_hour_friday` = ?,`business_hour_saturday` = ?,`business_hour_sunday` = ?,`latitude` = ?,`longitude` = ?,`fitmetrix_button_label` = ?,`fitmetrix_url_template` = ?,`appointment_description_lines` = ?,`appointments_days_ahead` = ?,`enable_add_to_calendar` = ?,`enable_appointment_booking` = ?,`enable_appointments` = ?,`enable_book_multiple` = ?,`enable_buy` = ?,`enable_cc_payments` = ?,`enable_class_booking` = ?,`enable_class_reviews` = ?,`enable_classes` = ?,`enable_create_account` = ?,`enable_edit_profile` = ?,`enable_enrollment_booking` = ?,`enable_enrollments` = ?,`enable_geo_fence` = ?,`enable_membership_card` = ?,`enable_perkville` = ?,`enable_single_day_enrollments` = ?,`enable_subscriber_tabs_appointments` = ?,`enable_subscriber_tabs_classes` = ?,`enable_subscriber_tabs_enrollments` = ?,`enable_subscriber_tabs_management` = ?,`enable_whats_hot` = ?,`enabled` = ?,`feedback_email` = ?,`group_appointment_programs` = ?,`mbo_tabs_deny_list` = ?,`service_categories_ids_filter` = ?,`show_appointment_length` = ?,`show_book_filter` = ?,`show_canceled_classes` = ?,`show_class_capacity` = ?,`show_class_duration` = ?,`show_class_room_information` = ?,`SHOW_INSTRUCTOR_NAME` = ?,`show_map` = ?,`show_membership_card_profile_info` = ?,`show_user_photo` = ?,`sort_appointments_by_date` = ?,`barcode_type` = ?,`services_sort_order` = ?,`geo_fence_alarm_threshold_min` = ?,`geo_fence_radius_meters` = ?,`timestamp` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CachedWapLocationInfo value) {
        // Indexes 1 to 66 follow the same order as the insert adapters; the SET list above must
        // keep that order.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getSiteId());
        stmt.bindLong(3, value.getLocationId());
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        if (value.getAddress() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getAddress());
        }
        if (value.getAddress2() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getAddress2());
        }
        if (value.getComments() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getComments());
        }
        if (value.getPhone() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getPhone());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getEmail());
        }
        if (value.getWebsite() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getWebsite());
        }
        if (value.getBusinessHourMonday() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getBusinessHourMonday());
        }
        if (value.getBusinessHourTuesday() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getBusinessHourTuesday());
        }
        if (value.getBusinessHourWednesday() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getBusinessHourWednesday());
        }
        if (value.getBusinessHourThursday() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getBusinessHourThursday());
        }
        if (value.getBusinessHourFriday() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getBusinessHourFriday());
        }
        if (value.getBusinessHourSaturday() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getBusinessHourSaturday());
        }
        if (value.getBusinessHourSunday() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getBusinessHourSunday());
        }
        stmt.bindDouble(18, value.getLatitude());
        stmt.bindDouble(19, value.getLongitude());
        if (value.getFitmetrixButtonLabel() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getFitmetrixButtonLabel());
        }
        if (value.getFitmetrixUrlTemplate() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getFitmetrixUrlTemplate());
        }
        stmt.bindLong(22, value.getSettings().getAppointmentDescriptionLines());
        stmt.bindLong(23, value.getSettings().getAppointmentsDaysAhead());
        final int _tmp_24 = value.getSettings().getEnableAddToCalendar() ? 1 : 0;
        stmt.bindLong(24, _tmp_24);
        final int _tmp_25 = value.getSettings().getEnableAppointmentBooking() ? 1 : 0;
        stmt.bindLong(25, _tmp_25);
        final int _tmp_26 = value.getSettings().getEnableAppointments() ? 1 : 0;
        stmt.bindLong(26, _tmp_26);
        final int _tmp_27 = value.getSettings().getEnableBookMultiple() ? 1 : 0;
        stmt.bindLong(27, _tmp_27);
        final int _tmp_28 = value.getSettings().getEnableBuy() ? 1 : 0;
        stmt.bindLong(28, _tmp_28);
        final int _tmp_29 = value.getSettings().getEnableCCPayments() ? 1 : 0;
        stmt.bindLong(29, _tmp_29);
        final int _tmp_30 = value.getSettings().getEnableClassBooking() ? 1 : 0;
        stmt.bindLong(30, _tmp_30);
        final int _tmp_31 = value.getSettings().getEnableClassReviews() ? 1 : 0;
        stmt.bindLong(31, _tmp_31);
        final int _tmp_32 = value.getSettings().getEnableClasses() ? 1 : 0;
        stmt.bindLong(32, _tmp_32);
        final int _tmp_33 = value.getSettings().getEnableCreateAccount() ? 1 : 0;
        stmt.bindLong(33, _tmp_33);
        final int _tmp_34 = value.getSettings().getEnableEditProfile() ? 1 : 0;
        stmt.bindLong(34, _tmp_34);
        final int _tmp_35 = value.getSettings().getEnableEnrollmentBooking() ? 1 : 0;
        stmt.bindLong(35, _tmp_35);
        final int _tmp_36 = value.getSettings().getEnableEnrollments() ? 1 : 0;
        stmt.bindLong(36, _tmp_36);
        final int _tmp_37 = value.getSettings().getEnableGeoFence() ? 1 : 0;
        stmt.bindLong(37, _tmp_37);
        final int _tmp_38 = value.getSettings().getEnableMembershipCard() ? 1 : 0;
        stmt.bindLong(38, _tmp_38);
        final int _tmp_39 = value.getSettings().getEnablePerkville() ? 1 : 0;
        stmt.bindLong(39, _tmp_39);
        final int _tmp_40 = value.getSettings().getEnableSingleDayEnrollments() ? 1 : 0;
        stmt.bindLong(40, _tmp_40);
        final int _tmp_41 = value.getSettings().getEnableSubscriberTabsAppointments() ? 1 : 0;
        stmt.bindLong(41, _tmp_41);
        final int _tmp_42 = value.getSettings().getEnableSubscriberTabsClasses() ? 1 : 0;
        stmt.bindLong(42, _tmp_42);
        final int _tmp_43 = value.getSettings().getEnableSubscriberTabsEnrollments() ? 1 : 0;
        stmt.bindLong(43, _tmp_43);
        final int _tmp_44 = value.getSettings().getEnableSubscriberTabsManagement() ? 1 : 0;
        stmt.bindLong(44, _tmp_44);
        final int _tmp_45 = value.getSettings().getEnableWhatsHot() ? 1 : 0;
        stmt.bindLong(45, _tmp_45);
        final int _tmp_46 = value.getSettings().getEnabled() ? 1 : 0;
        stmt.bindLong(46, _tmp_46);
        if (value.getSettings().getFeedbackEmail() == null) {
          stmt.bindNull(47);
        } else {
          stmt.bindString(47, value.getSettings().getFeedbackEmail());
        }
        final int _tmp_48 = value.getSettings().getGroupAppointmentPrograms() ? 1 : 0;
        stmt.bindLong(48, _tmp_48);
        if (value.getSettings().getMboTabsDenyList() == null) {
          stmt.bindNull(49);
        } else {
          stmt.bindString(49, value.getSettings().getMboTabsDenyList());
        }
        if (value.getSettings().getServiceCategoriesIdsFilter() == null) {
          stmt.bindNull(50);
        } else {
          stmt.bindString(50, value.getSettings().getServiceCategoriesIdsFilter());
        }
        final int _tmp_51 = value.getSettings().getShowAppointmentLength() ? 1 : 0;
        stmt.bindLong(51, _tmp_51);
        final int _tmp_52 = value.getSettings().getShowBookFilter() ? 1 : 0;
        stmt.bindLong(52, _tmp_52);
        final int _tmp_53 = value.getSettings().getShowCanceledClasses() ? 1 : 0;
        stmt.bindLong(53, _tmp_53);
        final int _tmp_54 = value.getSettings().getShowClassCapacity() ? 1 : 0;
        stmt.bindLong(54, _tmp_54);
        final int _tmp_55 = value.getSettings().getShowClassDuration() ? 1 : 0;
        stmt.bindLong(55, _tmp_55);
        final int _tmp_56 = value.getSettings().getShowClassRoomInformation() ? 1 : 0;
        stmt.bindLong(56, _tmp_56);
        final int _tmp_57 = value.getSettings().getShowInstructorName() ? 1 : 0;
        stmt.bindLong(57, _tmp_57);
        final int _tmp_58 = value.getSettings().getShowMap() ? 1 : 0;
        stmt.bindLong(58, _tmp_58);
        final int _tmp_59 = value.getSettings().getShowMembershipCardProfileInfo() ? 1 : 0;
        stmt.bindLong(59, _tmp_59);
        final int _tmp_60 = value.getSettings().getShowUserPhoto() ? 1 : 0;
        stmt.bindLong(60, _tmp_60);
        final int _tmp_61 = value.getSettings().getSortAppointmentsByDate() ? 1 : 0;
        stmt.bindLong(61, _tmp_61);
        if (value.getSettings().getBarcodeType() == null) {
          stmt.bindNull(62);
        } else {
          stmt.bindString(62, value.getSettings().getBarcodeType());
        }
        if (value.getSettings().getServicesSortOrder() == null) {
          stmt.bindNull(63);
        } else {
          stmt.bindString(63, value.getSettings().getServicesSortOrder());
        }
        stmt.bindLong(64, value.getSettings().getGeoFenceAlarmThresholdMin());
        stmt.bindLong(65, value.getSettings().getGeoFenceRadiusMeters());
        stmt.bindLong(66, value.getTimestamp());
        // Index 67 binds id again for the WHERE clause: the row whose id equals the entity's is
        // rewritten, and if no row has that id nothing changes and the count is 0.
        stmt.bindLong(67, value.getId());
      }
    };
    // Removes the promo groups whose promo_group_gym_id equals the bound value; other gyms' groups
    // are kept.
    this.__preparedStmtOfDeletePromoGroups = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM wap_promo_groups where promo_group_gym_id = ?";
        return _query;
      }
    };
    // Removes the links whose id column equals the bound value, which are the links stored for one
    // location info row.
    this.__preparedStmtOfDeleteLocationLinks = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM wap_location_info_links where id = ?";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final CachedWapLocationInfo value, final Continuation<? super Long> continuation) {
    // true runs the work as a write transaction; the explicit begin/commit below marks where it
    // succeeds.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // The insert runs between beginTransaction and setTransactionSuccessful, so a failure
          // while binding, such as null settings, rolls back and the exception propagates to the
          // suspended caller.
          final Long _result = __insertionAdapterOfCachedWapLocationInfo.insertAndReturnId(value);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object insertLocationInfo(final CachedWapLocationInfo info, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfCachedWapLocationInfo_1.insert(info);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object insertPromoGroups(final List<PromoGroupEntity> promoGroups, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // insert(list) runs the replacing statement once per element, in list order; two groups
          // with the same key leave the later one stored.
          __insertionAdapterOfPromoGroupEntity.insert(promoGroups);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object insertLocationLinks(final List<CachedWapSocialLink> links, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfCachedWapSocialLink.insert(links);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object update(final CachedWapLocationInfo value, final Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // The total starts at 0 and handle() adds the rows changed for this one entity.
        int _total = 0;
        __db.beginTransaction();
        try {
          _total +=__updateAdapterOfCachedWapLocationInfo.handle(value);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object upsertAll(final List<? extends CachedWapLocationInfo> entity,
      final Continuation<? super Unit> continuation) {
    // Runs the superclass upsertAll inside one transaction, so its writes for the whole list
    // commit together or roll back together.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> WapLocationInfoDao_Impl.super.upsertAll(entity, __cont), continuation);
  }

  @Override
  public Object storeWapInfo(final WapLocationInfoEntity info, final Continuation<? super Unit> continuation) {
    // Runs the superclass storeWapInfo inside one transaction, so whatever writes it makes across
    // these tables are committed together or rolled back together.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> WapLocationInfoDao_Impl.super.storeWapInfo(info, __cont), continuation);
  }

  @Override
  public Object deletePromoGroups(final int gymId, final Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // The shared statement is owned by this call from acquire() until release(); the id is
        // bound before the transaction begins.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeletePromoGroups.acquire();
        _stmt.bindLong(1, gymId);
        __db.beginTransaction();
        try {
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
          // Release comes after endTransaction inside finally, so the shared statement is returned
          // whether the delete succeeds or throws.
          __preparedStmtOfDeletePromoGroups.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteLocationLinks(final int gymId, final Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteLocationLinks.acquire();
        _stmt.bindLong(1, gymId);
        __db.beginTransaction();
        try {
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteLocationLinks.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Flow<LocationInfoWithSettings> observeWapLocationInfo(final int gymId) {
    final String _sql = "SELECT * FROM wap_location_info WHERE id = ?";
    // The query is acquired and bound once, outside the callable, and reused for every re-run of
    // the Flow.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, gymId);
    // All three tables are listed because the child rows are loaded inside the callable rather
    // than by this query; without them a write to groups or links would not re-emit.
    return CoroutinesRoom.createFlow(__db, true, new String[]{"wap_promo_groups","wap_location_info_links","wap_location_info"}, new Callable<LocationInfoWithSettings>() {
      @Override
      public LocationInfoWithSettings call() throws Exception {
        // The callable opens its own transaction so the info row and its child rows are read as
        // one unit before the result is built.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final LocationInfoWithSettings _result;
            // Only the first row the cursor returns is used; any further rows are not read.
            if(_cursor.moveToFirst()) {
              final CachedWapLocationInfo _tmpInfo = __entityCursorConverter_CachedWapLocationInfo(_cursor);
              final ArrayList<PromoGroupEntity> _tmpPromoGroups = new ArrayList<PromoGroupEntity>();
              // Child lists are filled by separate queries keyed on the info row's id; with no
              // matching rows they stay empty rather than null.
              __fetchRelationshipwapPromoGroupsAscomWeldazaFmaCoreDataCacheEntityPromoGroupEntity(_tmpInfo.getId(), _tmpPromoGroups);
              final ArrayList<CachedWapSocialLink> _tmpSocialLinks = new ArrayList<CachedWapSocialLink>();
              __fetchRelationshipwapLocationInfoLinksAscomWeldazaFmaCoreDataCacheEntityCachedWapSocialLink(_tmpInfo.getId(), _tmpSocialLinks);
              // The result bundles the info row, which already holds its settings, with the two
              // child lists.
              _result = new LocationInfoWithSettings(_tmpInfo,_tmpPromoGroups,_tmpSocialLinks);
            } else {
              // No row for this id produces a null emission, so collectors have to handle null.
              _result = null;
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            // The cursor is closed before endTransaction runs in the outer finally, so it is
            // released even when a child query throws.
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      // The shared query is released only when this callable is finalized by the garbage
      // collector, because the Flow may re-run it any number of times before that.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Object getWapLocationInfo(final int gymId, final Continuation<? super LocationInfoWithSettings> continuation) {
    final String _sql = "SELECT * FROM wap_location_info WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, gymId);
    // The cancellation signal lets a cancelled coroutine interrupt the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<LocationInfoWithSettings>() {
      @Override
      public LocationInfoWithSettings call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final LocationInfoWithSettings _result;
            if(_cursor.moveToFirst()) {
              final CachedWapLocationInfo _tmpInfo = __entityCursorConverter_CachedWapLocationInfo(_cursor);
              final ArrayList<PromoGroupEntity> _tmpPromoGroups = new ArrayList<PromoGroupEntity>();
              __fetchRelationshipwapPromoGroupsAscomWeldazaFmaCoreDataCacheEntityPromoGroupEntity(_tmpInfo.getId(), _tmpPromoGroups);
              final ArrayList<CachedWapSocialLink> _tmpSocialLinks = new ArrayList<CachedWapSocialLink>();
              __fetchRelationshipwapLocationInfoLinksAscomWeldazaFmaCoreDataCacheEntityCachedWapSocialLink(_tmpInfo.getId(), _tmpSocialLinks);
              _result = new LocationInfoWithSettings(_tmpInfo,_tmpPromoGroups,_tmpSocialLinks);
            } else {
              _result = null;
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
            // Here the query serves a single run, so it is released right after the cursor closes
            // instead of on finalization.
            _statement.release();
          }
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Appends to _into every promo group whose promo_group_gym_id equals _key, in cursor order; it
  // issues its own query and runs inside the caller's open transaction.
  private void __fetchRelationshipwapPromoGroupsAscomWeldazaFmaCoreDataCacheEntityPromoGroupEntity(final int _key, final ArrayList<PromoGroupEntity> _into) {
    final String _sql = "SELECT `promo_group_id`,`name`,`promo_group_gym_id` FROM `wap_promo_groups` WHERE `promo_group_gym_id` = ?";
    // A pooled query with one parameter, bound to the key and released in finally.
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, 1);
    _stmt.bindLong(1, _key);
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      while(_cursor.moveToNext()) {
        final PromoGroupEntity _item;
        _item = __entityCursorConverter_PromoGroupEntity(_cursor);
        _into.add(_item);
      }
    } finally {
      _cursor.close();
      // Both the cursor and the pooled query are released in finally, so a converter failure leaks
      // neither.
      _stmt.release();
    }
  }

  // Appends to _into every link whose id column equals _key, following the same pattern as the
  // promo group fetch.
  private void __fetchRelationshipwapLocationInfoLinksAscomWeldazaFmaCoreDataCacheEntityCachedWapSocialLink(final int _key, final ArrayList<CachedWapSocialLink> _into) {
    final String _sql = "SELECT `link_id`,`id`,`label`,`url` FROM `wap_location_info_links` WHERE `id` = ?";
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, 1);
    _stmt.bindLong(1, _key);
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      while(_cursor.moveToNext()) {
        final CachedWapSocialLink _item;
        _item = __entityCursorConverter_CachedWapSocialLink(_cursor);
        // Rows are added in the order the cursor returns them, and nothing is removed from what
        // _into already held.
        _into.add(_item);
      }
    } finally {
      _cursor.close();
      _stmt.release();
    }
  }

  // Builds one CachedWapLocationInfo, with its nested settings, from the current cursor row; each
  // column is located by name and defaults to 0, 0.0, false or null when the query did not select
  // it.
  private CachedWapLocationInfo __entityCursorConverter_CachedWapLocationInfo(Cursor cursor) {
    // getColumnIndex gives -1 for a column that is absent from the result, and each read below
    // checks for that before touching the cursor.
    final int _cursorIndexOf0_Id = cursor.getColumnIndex("id");
    final int _cursorIndexOf1_SiteId = cursor.getColumnIndex("site_id");
    final int _cursorIndexOf2_LocationId = cursor.getColumnIndex("location_id");
    final int _cursorIndexOf3_Name = cursor.getColumnIndex("name");
    final int _cursorIndexOf4_Address = cursor.getColumnIndex("address");
    final int _cursorIndexOf5_Address2 = cursor.getColumnIndex("address2");
    final int _cursorIndexOf6_Comments = cursor.getColumnIndex("comments");
    final int _cursorIndexOf7_Phone = cursor.getColumnIndex("phone");
    final int _cursorIndexOf8_Email = cursor.getColumnIndex("email");
    final int _cursorIndexOf9_Website = cursor.getColumnIndex("website");
    final int _cursorIndexOf10_BusinessHourMonday = cursor.getColumnIndex("business_hour_monday");
    final int _cursorIndexOf11_BusinessHourTuesday = cursor.getColumnIndex("business_hour_tuesday");
    final int _cursorIndexOf12_BusinessHourWednesday = cursor.getColumnIndex("business_hour_wednesday");
    final int _cursorIndexOf13_BusinessHourThursday = cursor.getColumnIndex("business_hour_thursday");
    final int _cursorIndexOf14_BusinessHourFriday = cursor.getColumnIndex("business_hour_friday");
    final int _cursorIndexOf15_BusinessHourSaturday = cursor.getColumnIndex("business_hour_saturday");
    final int _cursorIndexOf16_BusinessHourSunday = cursor.getColumnIndex("business_hour_sunday");
    final int _cursorIndexOf17_Latitude = cursor.getColumnIndex("latitude");
    final int _cursorIndexOf18_Longitude = cursor.getColumnIndex("longitude");
    final int _cursorIndexOf19_FitmetrixButtonLabel = cursor.getColumnIndex("fitmetrix_button_label");
    final int _cursorIndexOf20_FitmetrixUrlTemplate = cursor.getColumnIndex("fitmetrix_url_template");
    final int _cursorIndexOf21_AppointmentDescriptionLines = cursor.getColumnIndex("appointment_description_lines");
    final int _cursorIndexOf22_AppointmentsDaysAhead = cursor.getColumnIndex("appointments_days_ahead");
    final int _cursorIndexOf23_EnableAddToCalendar = cursor.getColumnIndex("enable_add_to_calendar");
    final int _cursorIndexOf24_EnableAppointmentBooking = cursor.getColumnIndex("enable_appointment_booking");
    final int _cursorIndexOf25_EnableAppointments = cursor.getColumnIndex("enable_appointments");
    final int _cursorIndexOf26_EnableBookMultiple = cursor.getColumnIndex("enable_book_multiple");
    final int _cursorIndexOf27_EnableBuy = cursor.getColumnIndex("enable_buy");
    final int _cursorIndexOf28_EnableCCPayments = cursor.getColumnIndex("enable_cc_payments");
    final int _cursorIndexOf29_EnableClassBooking = cursor.getColumnIndex("enable_class_booking");
    final int _cursorIndexOf30_EnableClassReviews = cursor.getColumnIndex("enable_class_reviews");
    final int _cursorIndexOf31_EnableClasses = cursor.getColumnIndex("enable_classes");
    final int _cursorIndexOf32_EnableCreateAccount = cursor.getColumnIndex("enable_create_account");
    final int _cursorIndexOf33_EnableEditProfile = cursor.getColumnIndex("enable_edit_profile");
    final int _cursorIndexOf34_EnableEnrollmentBooking = cursor.getColumnIndex("enable_enrollment_booking");
    final int _cursorIndexOf35_EnableEnrollments = cursor.getColumnIndex("enable_enrollments");
    final int _cursorIndexOf36_EnableGeoFence = cursor.getColumnIndex("enable_geo_fence");
    final int _cursorIndexOf37_EnableMembershipCard = cursor.getColumnIndex("enable_membership_card");
    final int _cursorIndexOf38_EnablePerkville = cursor.getColumnIndex("enable_perkville");
    final int _cursorIndexOf39_EnableSingleDayEnrollments = cursor.getColumnIndex("enable_single_day_enrollments");
    final int _cursorIndexOf40_EnableSubscriberTabsAppointments = cursor.getColumnIndex("enable_subscriber_tabs_appointments");
    final int _cursorIndexOf41_EnableSubscriberTabsClasses = cursor.getColumnIndex("enable_subscriber_tabs_classes");
    final int _cursorIndexOf42_EnableSubscriberTabsEnrollments = cursor.getColumnIndex("enable_subscriber_tabs_enrollments");
    final int _cursorIndexOf43_EnableSubscriberTabsManagement = cursor.getColumnIndex("enable_subscriber_tabs_management");
    final int _cursorIndexOf44_EnableWhatsHot = cursor.getColumnIndex("enable_whats_hot");
    final int _cursorIndexOf45_Enabled = cursor.getColumnIndex("enabled");
    final int _cursorIndexOf46_FeedbackEmail = cursor.getColumnIndex("feedback_email");
    final int _cursorIndexOf47_GroupAppointmentPrograms = cursor.getColumnIndex("group_appointment_programs");
    final int _cursorIndexOf48_MboTabsDenyList = cursor.getColumnIndex("mbo_tabs_deny_list");
    final int _cursorIndexOf49_ServiceCategoriesIdsFilter = cursor.getColumnIndex("service_categories_ids_filter");
    final int _cursorIndexOf50_ShowAppointmentLength = cursor.getColumnIndex("show_appointment_length");
    final int _cursorIndexOf51_ShowBookFilter = cursor.getColumnIndex("show_book_filter");
    final int _cursorIndexOf52_ShowCanceledClasses = cursor.getColumnIndex("show_canceled_classes");
    final int _cursorIndexOf53_ShowClassCapacity = cursor.getColumnIndex("show_class_capacity");
    final int _cursorIndexOf54_ShowClassDuration = cursor.getColumnIndex("show_class_duration");
    final int _cursorIndexOf55_ShowClassRoomInformation = cursor.getColumnIndex("show_class_room_information");
    final int _cursorIndexOf56_ShowInstructorName = cursor.getColumnIndex("SHOW_INSTRUCTOR_NAME");
    final int _cursorIndexOf57_ShowMap = cursor.getColumnIndex("show_map");
    final int _cursorIndexOf58_ShowMembershipCardProfileInfo = cursor.getColumnIndex("show_membership_card_profile_info");
    final int _cursorIndexOf59_ShowUserPhoto = cursor.getColumnIndex("show_user_photo");
    final int _cursorIndexOf60_SortAppointmentsByDate = cursor.getColumnIndex("sort_appointments_by_date");
    final int _cursorIndexOf61_BarcodeType = cursor.getColumnIndex("barcode_type");
    final int _cursorIndexOf62_ServicesSortOrder = cursor.getColumnIndex("services_sort_order");
    final int _cursorIndexOf63_GeoFenceAlarmThresholdMin = cursor.getColumnIndex("geo_fence_alarm_threshold_min");
    final int _cursorIndexOf64_GeoFenceRadiusMeters = cursor.getColumnIndex("geo_fence_radius_meters");
    final int _cursorIndexOf65_Timestamp = cursor.getColumnIndex("timestamp");
    // id and location_id are read with getInt and site_id with getLong, matching the int and long
    // fields the constructor takes.
    final int _tmpId;
    if (_cursorIndexOf0_Id == -1) {
      _tmpId = 0;
    } else {
      _tmpId = cursor.getInt(_cursorIndexOf0_Id);
    }
    final long _tmpSiteId;
    if (_cursorIndexOf1_SiteId == -1) {
      _tmpSiteId = 0;
    } else {
      _tmpSiteId = cursor.getLong(_cursorIndexOf1_SiteId);
    }
    final int _tmpLocationId;
    if (_cursorIndexOf2_LocationId == -1) {
      _tmpLocationId = 0;
    } else {
      _tmpLocationId = cursor.getInt(_cursorIndexOf2_LocationId);
    }
    // Text columns check both cases: a missing column and a SQL NULL each give null.
    final String _tmpName;
    if (_cursorIndexOf3_Name == -1) {
      _tmpName = null;
    } else {
      if (cursor.isNull(_cursorIndexOf3_Name)) {
        _tmpName = null;
      } else {
        _tmpName = cursor.getString(_cursorIndexOf3_Name);
      }
    }
    final String _tmpAddress;
    if (_cursorIndexOf4_Address == -1) {
      _tmpAddress = null;
    } else {
      if (cursor.isNull(_cursorIndexOf4_Address)) {
        _tmpAddress = null;
      } else {
        _tmpAddress = cursor.getString(_cursorIndexOf4_Address);
      }
    }
    final String _tmpAddress2;
    if (_cursorIndexOf5_Address2 == -1) {
      _tmpAddress2 = null;
    } else {
      if (cursor.isNull(_cursorIndexOf5_Address2)) {
        _tmpAddress2 = null;
      } else {
        _tmpAddress2 = cursor.getString(_cursorIndexOf5_Address2);
      }
    }
    final String _tmpComments;
    if (_cursorIndexOf6_Comments == -1) {
      _tmpComments = null;
    } else {
      if (cursor.isNull(_cursorIndexOf6_Comments)) {
        _tmpComments = null;
      } else {
        _tmpComments = cursor.getString(_cursorIndexOf6_Comments);
      }
    }
    final String _tmpPhone;
    if (_cursorIndexOf7_Phone == -1) {
      _tmpPhone = null;
    } else {
      if (cursor.isNull(_cursorIndexOf7_Phone)) {
        _tmpPhone = null;
      } else {
        _tmpPhone = cursor.getString(_cursorIndexOf7_Phone);
      }
    }
    final String _tmpEmail;
    if (_cursorIndexOf8_Email == -1) {
      _tmpEmail = null;
    } else {
      if (cursor.isNull(_cursorIndexOf8_Email)) {
        _tmpEmail = null;
      } else {
        _tmpEmail = cursor.getString(_cursorIndexOf8_Email);
      }
    }
    final String _tmpWebsite;
    if (_cursorIndexOf9_Website == -1) {
      _tmpWebsite = null;
    } else {
      if (cursor.isNull(_cursorIndexOf9_Website)) {
        _tmpWebsite = null;
      } else {
        _tmpWebsite = cursor.getString(_cursorIndexOf9_Website);
      }
    }
    final String _tmpBusinessHourMonday;
    if (_cursorIndexOf10_BusinessHourMonday == -1) {
      _tmpBusinessHourMonday = null;
    } else {
      if (cursor.isNull(_cursorIndexOf10_BusinessHourMonday)) {
        _tmpBusinessHourMonday = null;
      } else {
        _tmpBusinessHourMonday = cursor.getString(_cursorIndexOf10_BusinessHourMonday);
      }
    }
    final String _tmpBusinessHourTuesday;
    if (_cursorIndexOf11_BusinessHourTuesday == -1) {
      _tmpBusinessHourTuesday = null;
    } else {
      if (cursor.isNull(_cursorIndexOf11_BusinessHourTuesday)) {
        _tmpBusinessHourTuesday = null;
      } else {
        _tmpBusinessHourTuesday = cursor.getString(_cursorIndexOf11_BusinessHourTuesday);
      }
    }
    final String _tmpBusinessHourWednesday;
    if (_cursorIndexOf12_BusinessHourWednesday == -1) {
      _tmpBusinessHourWednesday = null;
    } else {
      if (cursor.isNull(_cursorIndexOf12_BusinessHourWednesday)) {
        _tmpBusinessHourWednesday = null;
      } else {
        _tmpBusinessHourWednesday = cursor.getString(_cursorIndexOf12_BusinessHourWednesday);
      }
    }
    final String _tmpBusinessHourThursday;
    if (_cursorIndexOf13_BusinessHourThursday == -1) {
      _tmpBusinessHourThursday = null;
    } else {
      if (cursor.isNull(_cursorIndexOf13_BusinessHourThursday)) {
        _tmpBusinessHourThursday = null;
      } else {
        _tmpBusinessHourThursday = cursor.getString(_cursorIndexOf13_BusinessHourThursday);
      }
    }
    final String _tmpBusinessHourFriday;
    if (_cursorIndexOf14_BusinessHourFriday == -1) {
      _tmpBusinessHourFriday = null;
    } else {
      if (cursor.isNull(_cursorIndexOf14_BusinessHourFriday)) {
        _tmpBusinessHourFriday = null;
      } else {
        _tmpBusinessHourFriday = cursor.getString(_cursorIndexOf14_BusinessHourFriday);
      }
    }
    final String _tmpBusinessHourSaturday;
    if (_cursorIndexOf15_BusinessHourSaturday == -1) {
      _tmpBusinessHourSaturday = null;
    } else {
      if (cursor.isNull(_cursorIndexOf15_BusinessHourSaturday)) {
        _tmpBusinessHourSaturday = null;
      } else {
        _tmpBusinessHourSaturday = cursor.getString(_cursorIndexOf15_BusinessHourSaturday);
      }
    }
    final String _tmpBusinessHourSunday;
    if (_cursorIndexOf16_BusinessHourSunday == -1) {
      _tmpBusinessHourSunday = null;
    } else {
      if (cursor.isNull(_cursorIndexOf16_BusinessHourSunday)) {
        _tmpBusinessHourSunday = null;
      } else {
        _tmpBusinessHourSunday = cursor.getString(_cursorIndexOf16_BusinessHourSunday);
      }
    }
    // Coordinates default to 0.0 when the column is absent; a stored value is read back as a
    // double.
    final double _tmpLatitude;
    if (_cursorIndexOf17_Latitude == -1) {
      _tmpLatitude = 0.0;
    } else {
      _tmpLatitude = cursor.getDouble(_cursorIndexOf17_Latitude);
    }
    final double _tmpLongitude;
    if (_cursorIndexOf18_Longitude == -1) {
      _tmpLongitude = 0.0;
    } else {
      _tmpLongitude = cursor.getDouble(_cursorIndexOf18_Longitude);
    }
    final String _tmpFitmetrixButtonLabel;
    if (_cursorIndexOf19_FitmetrixButtonLabel == -1) {
      _tmpFitmetrixButtonLabel = null;
    } else {
      if (cursor.isNull(_cursorIndexOf19_FitmetrixButtonLabel)) {
        _tmpFitmetrixButtonLabel = null;
      } else {
        _tmpFitmetrixButtonLabel = cursor.getString(_cursorIndexOf19_FitmetrixButtonLabel);
      }
    }
    final String _tmpFitmetrixUrlTemplate;
    if (_cursorIndexOf20_FitmetrixUrlTemplate == -1) {
      _tmpFitmetrixUrlTemplate = null;
    } else {
      if (cursor.isNull(_cursorIndexOf20_FitmetrixUrlTemplate)) {
        _tmpFitmetrixUrlTemplate = null;
      } else {
        _tmpFitmetrixUrlTemplate = cursor.getString(_cursorIndexOf20_FitmetrixUrlTemplate);
      }
    }
    // From here on, the values are collected for CachedWapLocationSettings in the same order its
    // constructor takes them.
    final int _tmpSettings_appointmentDescriptionLines;
    if (_cursorIndexOf21_AppointmentDescriptionLines == -1) {
      _tmpSettings_appointmentDescriptionLines = 0;
    } else {
      _tmpSettings_appointmentDescriptionLines = cursor.getInt(_cursorIndexOf21_AppointmentDescriptionLines);
    }
    final int _tmpSettings_appointmentsDaysAhead;
    if (_cursorIndexOf22_AppointmentsDaysAhead == -1) {
      _tmpSettings_appointmentsDaysAhead = 0;
    } else {
      _tmpSettings_appointmentsDaysAhead = cursor.getInt(_cursorIndexOf22_AppointmentsDaysAhead);
    }
    // Flags read 0 as false and any other integer as true; an absent column is false.
    final boolean _tmpSettings_enableAddToCalendar;
    if (_cursorIndexOf23_EnableAddToCalendar == -1) {
      _tmpSettings_enableAddToCalendar = false;
    } else {
      final int _tmp;
      _tmp = cursor.getInt(_cursorIndexOf23_EnableAddToCalendar);
      _tmpSettings_enableAddToCalendar = _tmp != 0;
    }
    final boolean _tmpSettings_enableAppointmentBooking;
    if (_cursorIndexOf24_EnableAppointmentBooking == -1) {
      _tmpSettings_enableAppointmentBooking = false;
    } else {
      final int _tmp;
      _tmp = cursor.getInt(_cursorIndexOf24_EnableAppointmentBooking);
      _tmpSettings_enableAppointmentBooking = _tmp != 0;
    }
    final boolean _tmpSettings_enableAppointments;
    if (_cursorIndexOf25_EnableAppointments == -1) {
      _tmpSettings_enableAppointments = false;
    } else {
      final int _tmp;
      _tmp = cursor.getInt(_cursorIndexOf25_EnableAppointments);
      _tmpSettings_enableAppointments = _tmp != 0;
    }
    final boolean _tmpSettings_enableBookMultiple;
    if (_cursorIndexOf26_EnableBookMultiple == -1) {
      _tmpSettings_enableBookMultiple = false;
    } else {
      final int _tmp;
      _tmp = cursor.getInt(_cursorIndexOf26_EnableBookMultiple);
      _tmpSettings_enableBookMultiple = _tmp != 0;
    }
    final boolean _tmpSettings_enableBuy;
    if (_cursorIndexOf27_EnableBuy == -1) {
      _tmpSettings_enableBuy = false;
    } else {
      final int _tmp;
      _tmp = cursor.getInt(_cursorIndexOf27_EnableBuy);
      _tmpSettings_enableBuy = _tmp != 0;
    }
    final boolean _tmpSettings_enableCCPayments;
    if (_cursorIndexOf28_EnableCCPayments == -1) {
      _tmpSettings_enableCCPayments = false;
    } else {
      final int _tmp;
      _tmp = cursor.getInt(_cursorIndexOf28_EnableCCPayments);
      _tmpSettings_enableCCPayments = _tmp != 0;
    }
    final boolean _tmpSettings_enableClassBooking;
    if (_cursorIndexOf29_EnableClassBooking == -1) {
      _tmpSettings_enableClassBooking = false;
    } else {
      final int _tmp;
      _tmp = cursor.getInt(_cursorIndexOf29_EnableClassBooking);
      _tmpSettings_enableClassBooking = _tmp != 0;
    }
    final boolean _tmpSettings_enableClassReviews;
    if (_cursorIndexOf30_EnableClassReviews == -1) {
      _tmpSettings_enableClassReviews = false;
    } else {
      final int _tmp;
      _tmp = cursor.getInt(_cursorIndexOf30_EnableClassReviews);
      _tmpSettings_enableClassReviews = _tmp != 0;
    }
    final boolean _tmpSettings_enableClasses;
    if (_cursorIndexOf31_EnableClasses == -1) {
      _tmpSettings_enableClasses = false;
    } else {
      final int _tmp;
      _tmp = cursor.getInt(_cursorIndexOf31_EnableClasses);
      _tmpSettings_enableClasses = _tmp != 0;
    }
    final boolean _tmpSettings_enableCreateAccount;
    if (_cursorIndexOf32_EnableCreateAccount == -1) {
      _tmpSettings_enableCreateAccount = false;
    } else {
      final int _tmp;
      _tmp = cursor.getInt(_cursorIndexOf32_EnableCreateAccount);
      _tmpSettings_enableCreateAccount = _tmp != 0;
    }
    final boolean _tmpSettings_enableEditProfile;
    if (_cursorIndexOf33_EnableEditProfile == -1) {
      _tmpSettings_enableEditProfile = false;
    } else {
      final int _tmp;
      _tmp = cursor.getInt(_cursorIndexOf33_EnableEditProfile);
      _tmpSettings_enableEditProfile = _tmp != 0;
    }
    final boolean _tmpSettings_enableEnrollmentBooking;
    if (_cursorIndexOf34_EnableEnrollmentBooking == -1) {
      _tmpSettings_enableEnrollmentBooking = false;
    } else {
      final int _tmp;
      _tmp = cursor.getInt(_cursorIndexOf34_EnableEnrollmentBooking);
      _tmpSettings_enableEnrollmentBooking = _tmp != 0;
    }
    final boolean _tmpSettings_enableEnrollments;
    if (_cursorIndexOf35_EnableEnrollments == -1) {
      _tmpSettings_enableEnrollments = false;
    } else {
      final int _tmp;
      _tmp = cursor.getInt(_cursorIndexOf35_EnableEnrollments);
      _tmpSettings_enableEnrollments = _tmp != 0;
    }
    final boolean _tmpSettings_enableGeoFence;
    if (_cursorIndexOf36_EnableGeoFence == -1) {
      _tmpSettings_enableGeoFence = false;
    } else {
      final int _tmp;
      _tmp = cursor.getInt(_cursorIndexOf36_EnableGeoFence);
      _tmpSettings_enableGeoFence = _tmp != 0;
    }
    final boolean _tmpSettings_enableMembershipCard;
    if (_cursorIndexOf37_EnableMembershipCard == -1) {
      _tmpSettings_enableMembershipCard = false;
    } else {
      final int _tmp;
      _tmp = cursor.getInt(_cursorIndexOf37_EnableMembershipCard);
      _tmpSettings_enableMembershipCard = _tmp != 0;
    }
    final boolean _tmpSettings_enablePerkville;
    if (_cursorIndexOf38_EnablePerkville == -1) {
      _tmpSettings_enablePerkville = false;
    } else {
      final int _tmp;
      _tmp = cursor.getInt(_cursorIndexOf38_EnablePerkville);
      _tmpSettings_enablePerkville = _tmp != 0;
    }
    final boolean _tmpSettings_enableSingleDayEnrollments;
    if (_cursorIndexOf39_EnableSingleDayEnrollments == -1) {
      _tmpSettings_enableSingleDayEnrollments = false;
    } else {
      final int _tmp;
      _tmp = cursor.getInt(_cursorIndexOf39_EnableSingleDayEnrollments);
      _tmpSettings_enableSingleDayEnrollments = _tmp != 0;
    }
    final boolean _tmpSettings_enableSubscriberTabsAppointments;
    if (_cursorIndexOf40_EnableSubscriberTabsAppointments == -1) {
      _tmpSettings_enableSubscriberTabsAppointments = false;
    } else {
      final int _tmp;
      _tmp = cursor.getInt(_cursorIndexOf40_EnableSubscriberTabsAppointments);
      _tmpSettings_enableSubscriberTabsAppointments = _tmp != 0;
    }
    final boolean _tmpSettings_enableSubscriberTabsClasses;
    if (_cursorIndexOf41_EnableSubscriberTabsClasses == -1) {
      _tmpSettings_enableSubscriberTabsClasses = false;
    } else {
      final int _tmp;
      _tmp = cursor.getInt(_cursorIndexOf41_EnableSubscriberTabsClasses);
      _tmpSettings_enableSubscriberTabsClasses = _tmp != 0;
    }
    final boolean _tmpSettings_enableSubscriberTabsEnrollments;
    if (_cursorIndexOf42_EnableSubscriberTabsEnrollments == -1) {
      _tmpSettings_enableSubscriberTabsEnrollments = false;
    } else {
      final int _tmp;
      _tmp = cursor.getInt(_cursorIndexOf42_EnableSubscriberTabsEnrollments);
      _tmpSettings_enableSubscriberTabsEnrollments = _tmp != 0;
    }
    final boolean _tmpSettings_enableSubscriberTabsManagement;
    if (_cursorIndexOf43_EnableSubscriberTabsManagement == -1) {
      _tmpSettings_enableSubscriberTabsManagement = false;
    } else {
      final int _tmp;
      _tmp = cursor.getInt(_cursorIndexOf43_EnableSubscriberTabsManagement);
      _tmpSettings_enableSubscriberTabsManagement = _tmp != 0;
    }
    final boolean _tmpSettings_enableWhatsHot;
    if (_cursorIndexOf44_EnableWhatsHot == -1) {
      _tmpSettings_enableWhatsHot = false;
    } else {
      final int _tmp;
      _tmp = cursor.getInt(_cursorIndexOf44_EnableWhatsHot);
      _tmpSettings_enableWhatsHot = _tmp != 0;
    }
    final boolean _tmpSettings_enabled;
    if (_cursorIndexOf45_Enabled == -1) {
      _tmpSettings_enabled = false;
    } else {
      final int _tmp;
      _tmp = cursor.getInt(_cursorIndexOf45_Enabled);
      _tmpSettings_enabled = _tmp != 0;
    }
    // feedback_email stays null in the settings when the column is missing or holds NULL.
    final String _tmpSettings_feedbackEmail;
    if (_cursorIndexOf46_FeedbackEmail == -1) {
      _tmpSettings_feedbackEmail = null;
    } else {
      if (cursor.isNull(_cursorIndexOf46_FeedbackEmail)) {
        _tmpSettings_feedbackEmail = null;
      } else {
        _tmpSettings_feedbackEmail = cursor.getString(_cursorIndexOf46_FeedbackEmail);
      }
    }
    final boolean _tmpSettings_groupAppointmentPrograms;
    if (_cursorIndexOf47_GroupAppointmentPrograms == -1) {
      _tmpSettings_groupAppointmentPrograms = false;
    } else {
      final int _tmp;
      _tmp = cursor.getInt(_cursorIndexOf47_GroupAppointmentPrograms);
      _tmpSettings_groupAppointmentPrograms = _tmp != 0;
    }
    final String _tmpSettings_mboTabsDenyList;
    if (_cursorIndexOf48_MboTabsDenyList == -1) {
      _tmpSettings_mboTabsDenyList = null;
    } else {
      if (cursor.isNull(_cursorIndexOf48_MboTabsDenyList)) {
        _tmpSettings_mboTabsDenyList = null;
      } else {
        _tmpSettings_mboTabsDenyList = cursor.getString(_cursorIndexOf48_MboTabsDenyList);
      }
    }
    final String _tmpSettings_serviceCategoriesIdsFilter;
    if (_cursorIndexOf49_ServiceCategoriesIdsFilter == -1) {
      _tmpSettings_serviceCategoriesIdsFilter = null;
    } else {
      if (cursor.isNull(_cursorIndexOf49_ServiceCategoriesIdsFilter)) {
        _tmpSettings_serviceCategoriesIdsFilter = null;
      } else {
        _tmpSettings_serviceCategoriesIdsFilter = cursor.getString(_cursorIndexOf49_ServiceCategoriesIdsFilter);
      }
    }
    final boolean _tmpSettings_showAppointmentLength;
    if (_cursorIndexOf50_ShowAppointmentLength == -1) {
      _tmpSettings_showAppointmentLength = false;
    } else {
      final int _tmp;
      _tmp = cursor.getInt(_cursorIndexOf50_ShowAppointmentLength);
      _tmpSettings_showAppointmentLength = _tmp != 0;
    }
    final boolean _tmpSettings_showBookFilter;
    if (_cursorIndexOf51_ShowBookFilter == -1) {
      _tmpSettings_showBookFilter = false;
    } else {
      final int _tmp;
      _tmp = cursor.getInt(_cursorIndexOf51_ShowBookFilter);
      _tmpSettings_showBookFilter = _tmp != 0;
    }
    final boolean _tmpSettings_showCanceledClasses;
    if (_cursorIndexOf52_ShowCanceledClasses == -1) {
      _tmpSettings_showCanceledClasses = false;
    } else {
      final int _tmp;
      _tmp = cursor.getInt(_cursorIndexOf52_ShowCanceledClasses);
      _tmpSettings_showCanceledClasses = _tmp != 0;
    }
    final boolean _tmpSettings_showClassCapacity;
    if (_cursorIndexOf53_ShowClassCapacity == -1) {
      _tmpSettings_showClassCapacity = false;
    } else {
      final int _tmp;
      _tmp = cursor.getInt(_cursorIndexOf53_ShowClassCapacity);
      _tmpSettings_showClassCapacity = _tmp != 0;
    }
    final boolean _tmpSettings_showClassDuration;
    if (_cursorIndexOf54_ShowClassDuration == -1) {
      _tmpSettings_showClassDuration = false;
    } else {
      final int _tmp;
      _tmp = cursor.getInt(_cursorIndexOf54_ShowClassDuration);
      _tmpSettings_showClassDuration = _tmp != 0;
    }
    final boolean _tmpSettings_showClassRoomInformation;
    if (_cursorIndexOf55_ShowClassRoomInformation == -1) {
      _tmpSettings_showClassRoomInformation = false;
    } else {
      final int _tmp;
      _tmp = cursor.getInt(_cursorIndexOf55_ShowClassRoomInformation);
      _tmpSettings_showClassRoomInformation = _tmp != 0;
    }
    // The column is spelled in capitals in the table, as in the insert and update SQL, and the
    // lookup uses that same spelling.
    final boolean _tmpSettings_showInstructorName;
    if (_cursorIndexOf56_ShowInstructorName == -1) {
      _tmpSettings_showInstructorName = false;
    } else {
      final int _tmp;
      _tmp = cursor.getInt(_cursorIndexOf56_ShowInstructorName);
      _tmpSettings_showInstructorName = _tmp != 0;
    }
    final boolean _tmpSettings_showMap;
    if (_cursorIndexOf57_ShowMap == -1) {
      _tmpSettings_showMap = false;
    } else {
      final int _tmp;
      _tmp = cursor.getInt(_cursorIndexOf57_ShowMap);
      _tmpSettings_showMap = _tmp != 0;
    }
    final boolean _tmpSettings_showMembershipCardProfileInfo;
    if (_cursorIndexOf58_ShowMembershipCardProfileInfo == -1) {
      _tmpSettings_showMembershipCardProfileInfo = false;
    } else {
      final int _tmp;
      _tmp = cursor.getInt(_cursorIndexOf58_ShowMembershipCardProfileInfo);
      _tmpSettings_showMembershipCardProfileInfo = _tmp != 0;
    }
    final boolean _tmpSettings_showUserPhoto;
    if (_cursorIndexOf59_ShowUserPhoto == -1) {
      _tmpSettings_showUserPhoto = false;
    } else {
      final int _tmp;
      _tmp = cursor.getInt(_cursorIndexOf59_ShowUserPhoto);
      _tmpSettings_showUserPhoto = _tmp != 0;
    }
    final boolean _tmpSettings_sortAppointmentsByDate;
    if (_cursorIndexOf60_SortAppointmentsByDate == -1) {
      _tmpSettings_sortAppointmentsByDate = false;
    } else {
      final int _tmp;
      _tmp = cursor.getInt(_cursorIndexOf60_SortAppointmentsByDate);
      _tmpSettings_sortAppointmentsByDate = _tmp != 0;
    }
    final String _tmpSettings_barcodeType;
    if (_cursorIndexOf61_BarcodeType == -1) {
      _tmpSettings_barcodeType = null;
    } else {
      if (cursor.isNull(_cursorIndexOf61_BarcodeType)) {
        _tmpSettings_barcodeType = null;
      } else {
        _tmpSettings_barcodeType = cursor.getString(_cursorIndexOf61_BarcodeType);
      }
    }
    final String _tmpSettings_servicesSortOrder;
    if (_cursorIndexOf62_ServicesSortOrder == -1) {
      _tmpSettings_servicesSortOrder = null;
    } else {
      if (cursor.isNull(_cursorIndexOf62_ServicesSortOrder)) {
        _tmpSettings_servicesSortOrder = null;
      } else {
        _tmpSettings_servicesSortOrder = cursor.getString(_cursorIndexOf62_ServicesSortOrder);
      }
    }
    // The geo-fence values default to 0 when their columns are absent.
    final int _tmpSettings_geoFenceAlarmThresholdMin;
    if (_cursorIndexOf63_GeoFenceAlarmThresholdMin == -1) {
      _tmpSettings_geoFenceAlarmThresholdMin = 0;
    } else {
      _tmpSettings_geoFenceAlarmThresholdMin = cursor.getInt(_cursorIndexOf63_GeoFenceAlarmThresholdMin);
    }
    final int _tmpSettings_geoFenceRadiusMeters;
    if (_cursorIndexOf64_GeoFenceRadiusMeters == -1) {
      _tmpSettings_geoFenceRadiusMeters = 0;
    } else {
      _tmpSettings_geoFenceRadiusMeters = cursor.getInt(_cursorIndexOf64_GeoFenceRadiusMeters);
    }
    // The nested settings object is built first because the info constructor takes it as its last
    // argument.
    final CachedWapLocationSettings _tmpSettings = new CachedWapLocationSettings(_tmpSettings_appointmentDescriptionLines,_tmpSettings_appointmentsDaysAhead,_tmpSettings_enableAddToCalendar,_tmpSettings_enableAppointmentBooking,_tmpSettings_enableAppointments,_tmpSettings_enableBookMultiple,_tmpSettings_enableBuy,_tmpSettings_enableCCPayments,_tmpSettings_enableClassBooking,_tmpSettings_enableClassReviews,_tmpSettings_enableClasses,_tmpSettings_enableCreateAccount,_tmpSettings_enableEditProfile,_tmpSettings_enableEnrollmentBooking,_tmpSettings_enableEnrollments,_tmpSettings_enableGeoFence,_tmpSettings_enableMembershipCard,_tmpSettings_enablePerkville,_tmpSettings_enableSingleDayEnrollments,_tmpSettings_enableSubscriberTabsAppointments,_tmpSettings_enableSubscriberTabsClasses,_tmpSettings_enableSubscriberTabsEnrollments,_tmpSettings_enableSubscriberTabsManagement,_tmpSettings_enableWhatsHot,_tmpSettings_enabled,_tmpSettings_feedbackEmail,_tmpSettings_groupAppointmentPrograms,_tmpSettings_mboTabsDenyList,_tmpSettings_serviceCategoriesIdsFilter,_tmpSettings_showAppointmentLength,_tmpSettings_showBookFilter,_tmpSettings_showCanceledClasses,_tmpSettings_showClassCapacity,_tmpSettings_showClassDuration,_tmpSettings_showClassRoomInformation,_tmpSettings_showInstructorName,_tmpSettings_showMap,_tmpSettings_showMembershipCardProfileInfo,_tmpSettings_showUserPhoto,_tmpSettings_sortAppointmentsByDate,_tmpSettings_barcodeType,_tmpSettings_servicesSortOrder,_tmpSettings_geoFenceAlarmThresholdMin,_tmpSettings_geoFenceRadiusMeters);
    // The 22 constructor arguments follow the order of columns 1 to 21 followed by the settings;
    // timestamp is not among them.
    final CachedWapLocationInfo _entity = new CachedWapLocationInfo(_tmpId,_tmpSiteId,_tmpLocationId,_tmpName,_tmpAddress,_tmpAddress2,_tmpComments,_tmpPhone,_tmpEmail,_tmpWebsite,_tmpBusinessHourMonday,_tmpBusinessHourTuesday,_tmpBusinessHourWednesday,_tmpBusinessHourThursday,_tmpBusinessHourFriday,_tmpBusinessHourSaturday,_tmpBusinessHourSunday,_tmpLatitude,_tmpLongitude,_tmpFitmetrixButtonLabel,_tmpFitmetrixUrlTemplate,_tmpSettings);
    // timestamp is applied through the setter only when the column was selected; otherwise the
    // entity keeps its constructor's value.
    if (_cursorIndexOf65_Timestamp != -1) {
      final long _tmpTimestamp;
      _tmpTimestamp = cursor.getLong(_cursorIndexOf65_Timestamp);
      _entity.setTimestamp(_tmpTimestamp);
    }
    return _entity;
  }

  // Builds one PromoGroupEntity from the current row; promo_group_id is read as a long and the gym
  // id as an int.
  private PromoGroupEntity __entityCursorConverter_PromoGroupEntity(Cursor cursor) {
    final int _cursorIndexOf0_Id = cursor.getColumnIndex("promo_group_id");
    final int _cursorIndexOf1_Name = cursor.getColumnIndex("name");
    final int _cursorIndexOf2_GymId = cursor.getColumnIndex("promo_group_gym_id");
    final long _tmpId;
    if (_cursorIndexOf0_Id == -1) {
      _tmpId = 0;
    } else {
      _tmpId = cursor.getLong(_cursorIndexOf0_Id);
    }
    final String _tmpName;
    if (_cursorIndexOf1_Name == -1) {
      _tmpName = null;
    } else {
      if (cursor.isNull(_cursorIndexOf1_Name)) {
        _tmpName = null;
      } else {
        _tmpName = cursor.getString(_cursorIndexOf1_Name);
      }
    }
    final int _tmpGymId;
    if (_cursorIndexOf2_GymId == -1) {
      _tmpGymId = 0;
    } else {
      _tmpGymId = cursor.getInt(_cursorIndexOf2_GymId);
    }
    // The arguments follow the constructor order: id, name, gym id.
    final PromoGroupEntity _entity = new PromoGroupEntity(_tmpId,_tmpName,_tmpGymId);
    return _entity;
  }

  // Builds one CachedWapSocialLink from the current row; the column named id holds the gym id,
  // while link_id holds the link's own id.
  private CachedWapSocialLink __entityCursorConverter_CachedWapSocialLink(Cursor cursor) {
    final int _cursorIndexOf0_Id = cursor.getColumnIndex("link_id");
    final int _cursorIndexOf1_GymId = cursor.getColumnIndex("id");
    final int _cursorIndexOf2_Label = cursor.getColumnIndex("label");
    final int _cursorIndexOf3_Url = cursor.getColumnIndex("url");
    // link_id is read with getInt into an int, although the insert adapter binds it with bindLong.
    final int _tmpId;
    if (_cursorIndexOf0_Id == -1) {
      _tmpId = 0;
    } else {
      _tmpId = cursor.getInt(_cursorIndexOf0_Id);
    }
    final int _tmpGymId;
    if (_cursorIndexOf1_GymId == -1) {
      _tmpGymId = 0;
    } else {
      _tmpGymId = cursor.getInt(_cursorIndexOf1_GymId);
    }
    final String _tmpLabel;
    if (_cursorIndexOf2_Label == -1) {
      _tmpLabel = null;
    } else {
      if (cursor.isNull(_cursorIndexOf2_Label)) {
        _tmpLabel = null;
      } else {
        _tmpLabel = cursor.getString(_cursorIndexOf2_Label);
      }
    }
    // url, like label, becomes null when its column is missing or holds NULL.
    final String _tmpUrl;
    if (_cursorIndexOf3_Url == -1) {
      _tmpUrl = null;
    } else {
      if (cursor.isNull(_cursorIndexOf3_Url)) {
        _tmpUrl = null;
      } else {
        _tmpUrl = cursor.getString(_cursorIndexOf3_Url);
      }
    }
    // The arguments follow the constructor order: link id, gym id, label, url.
    final CachedWapSocialLink _entity = new CachedWapSocialLink(_tmpId,_tmpGymId,_tmpLabel,_tmpUrl);
    return _entity;
  }
}
