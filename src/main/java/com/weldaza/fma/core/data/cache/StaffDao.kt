/*
 * Room data access for cached staff rows, looked up by staff id within one site.
 */
package com.weldaza.fma.core.data.cache

import androidx.room.Dao
import androidx.room.Query
import com.weldaza.fma.core.data.cache.entity.CachedStaff

@Dao
abstract class StaffDao: BaseDao<CachedStaff>() {

    /**
     * Both id and site_id must match, so a missing pair returns null.
     */
    @Query("SELECT * FROM staff WHERE staff.id = :staffId AND staff.site_id = :siteId LIMIT 1")
    abstract suspend fun getStaff(staffId: Long, siteId: String): CachedStaff?

}
