package com.weldaza.fma.data.remote.visits

import com.weldaza.fma.f.c.params.FindGenderOptionsParam
import com.weldaza.fma.model2.GenderOptionEntity

interface ItemProvider {
    /**
     * Fetches items
     *
     * @param param gender parameters
     * @param connectionState provides the expected connection state
     * @return a list of gender items
     */
    suspend fun fetchItems(param: FindGenderOptionsParam, connectionState: ConnectionState?): List<GenderOptionEntity>
}
