package com.weldaza.fma.data.remote.visits

/**
 * Holds Long ids. saveIds adds a whole list, but deleteId removes only one id per call.
 */
interface SavedIdStore {
    /**
     * Adds the specified ids to the datastore
     *
     * @param ids ids to save
     */
    suspend fun saveIds(ids: List<Long>)

    /**
     * Retrieves a list of ids from the datastore
     *
     * @return a list of ids
     */
    suspend fun getIds(): List<Long>

    /**
     * Removes the specified id from the datastore
     *
     * @param id id to delete
     */
    suspend fun deleteId(id: Long)
}
