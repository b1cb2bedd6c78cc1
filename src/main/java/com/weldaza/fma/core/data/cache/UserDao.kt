/*
 * Saves a mapped user row and reads it back, either as a flow or once, with a delete that clears
 * the table.
 */
package com.weldaza.fma.core.data.cache

import androidx.room.Dao
import androidx.room.Query
import com.weldaza.fma.core.data.cache.entity.CachedUser
import com.weldaza.fma.core.data.cache.mapper.toCache
import com.weldaza.fma.model2.UserEntity
import kotlinx.coroutines.flow.Flow

@Dao
abstract class UserDao : BaseDao<CachedUser>() {

    suspend fun saveUser(user: UserEntity) {
        user.toCache().let { cache ->
            upsert(cache)
        }
    }

    /**
     * LIMIT 1 yields at most one row, so the flow emits null when the table is empty.
     */
    @Query("SELECT * FROM user LIMIT 1")
    abstract fun observeUser(): Flow<CachedUser?>

    @Query("SELECT * FROM user LIMIT 1")
    abstract suspend fun getUser(): CachedUser?

    @Query("DELETE FROM user")
    abstract suspend fun deleteAllUsers(): Int
}
