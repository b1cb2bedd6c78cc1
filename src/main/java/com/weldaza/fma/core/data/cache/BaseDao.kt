package com.weldaza.fma.core.data.cache

import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Transaction
import androidx.room.Update
import com.weldaza.fma.core.data.cache.entity.Expirable

abstract class BaseDao<T : Expirable> {

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract suspend fun insert(item: T): Long

    @Update(onConflict = OnConflictStrategy.IGNORE)
    abstract suspend fun update(item: T): Int

    /**
     * If the id element in item is the same the record is updated, otherwise it is inserted.
     */
    open suspend fun upsert(item: T) {
        val rowId = insert(item)
        if (rowId == -1L) {
            update(item)
        }
    }

    @Transaction
    open suspend fun upsertAll(entity: List<T>) {
        entity.forEach { upsert(it) }
    }
}
