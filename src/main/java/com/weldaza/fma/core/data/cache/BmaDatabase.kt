/*
 * Defines the app's Room cache database with 18 entity tables at schema version 22, and exposes 16
 * accessors for reading and writing those tables. Room generates the concrete subclass and the
 * implementation of every abstract accessor. Because the converter is declared at database level,
 * BigDecimalConverter applies to every entity and DAO here. Changing any listed entity's columns
 * changes the schema, so the version number has to change with it.
 */
package com.weldaza.fma.core.data.cache

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.weldaza.fma.core.data.cache.entity.CachedSaleItem
import com.weldaza.fma.core.data.cache.entity.CachedServiceCategory
import com.weldaza.fma.core.data.cache.entity.CachedStaff
import com.weldaza.fma.core.data.cache.entity.CachedSubscriberTab
import com.weldaza.fma.core.data.cache.entity.CachedUser
import com.weldaza.fma.core.data.cache.entity.CachedUserSite
import com.weldaza.fma.core.data.cache.entity.CachedWapGlobalSettings
import com.weldaza.fma.core.data.cache.entity.CachedWapLocation
import com.weldaza.fma.core.data.cache.entity.CachedWapLocationInfo
import com.weldaza.fma.core.data.cache.entity.CachedWapSocialLink
import com.weldaza.fma.core.data.cache.entity.CountryEntity
import com.weldaza.fma.core.data.cache.entity.FavoriteWapLocationEntity
import com.weldaza.fma.core.data.cache.entity.GenderOptionEntity
import com.weldaza.fma.core.data.cache.entity.GenericCachedSiteSetting
import com.weldaza.fma.core.data.cache.entity.PassEntity
import com.weldaza.fma.core.data.cache.entity.PaymentMethodEntity
import com.weldaza.fma.core.data.cache.entity.ProvinceEntity
import com.weldaza.fma.core.data.cache.entity.PromoGroupEntity
import com.weldaza.fma.core.data.cache.mapper.converter.BigDecimalConverter

/**
 * When an entity's schema changes, this version must be raised and a migration or destructive
 * fallback supplied, otherwise Room fails when it opens a database built under the old version.
 */
@Database(
    entities = [
        CachedWapLocation::class,
        CachedUser::class,
        CachedWapGlobalSettings::class,
        PassEntity::class,
        CachedUserSite::class,
        PaymentMethodEntity::class,
        CachedSaleItem::class,
        GenderOptionEntity::class,
        FavoriteWapLocationEntity::class,
        CachedServiceCategory::class,
        CountryEntity::class,
        CachedSubscriberTab::class,
        ProvinceEntity::class,
        CachedWapLocationInfo::class,
        PromoGroupEntity::class,
        CachedWapSocialLink::class,
        CachedStaff::class,
        GenericCachedSiteSetting::class
    ],
    version = 22
)
@TypeConverters(BigDecimalConverter::class)
abstract class BmaDatabase : RoomDatabase() {
    /**
     * Room implements each abstract member. Every returned type, including the two whose names end
     * in Service, must therefore be a Room DAO.
     */
    abstract val wapLocationDao: WapLocationDao
    abstract val userDao: UserDao
    abstract val globalSettingsDao: GlobalSettingsDao
    abstract val passDao: PassDao
    abstract val userSiteDao: UserSiteDao
    abstract val paymentMethodDao: PaymentMethodDao
    abstract val genderOptionsDao: GenderOptionsDao
    abstract val countryDao: CountryDao
    abstract val favoriteWapLocationIdDao: FavoriteWapLocationIdDao
    abstract val serviceCategoryDao: ServiceCategoryDao
    abstract val provinceDao: ProvinceDao
    abstract val subscriberDao: SubscriberDao
    abstract val wapLocationInfoDao: WapLocationInfoDao
    abstract val staffDao: StaffDao
    abstract val cachedPurchaseHistoryService: CachedPurchaseHistoryService
    abstract val settingsCacheService: SettingsCacheService
}
