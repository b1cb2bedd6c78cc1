package com.weldaza.fma.data.remote.visits

interface SavedIdStore {
    /**
     * Removes the specified ids from the datastore
     *
     * @param ids ids to delete
     */
    suspend fun deleteIds(ids: List<Long>)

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
