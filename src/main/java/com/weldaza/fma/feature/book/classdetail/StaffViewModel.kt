/*
 * Holds a location entity and exposes its name as observable text.
 */
package com.weldaza.fma.feature.book.classdetail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import com.weldaza.fma.model2.LocationEntity

class StaffViewModel: ViewModel() {
    private val entities = MutableLiveData<LocationEntity>()
    /**
     * Emits nothing until an entity has been set.
     */
    val displayName: LiveData<String> = Transformations.map(entities) { it.locationName }
    /**
     * postValue works from any thread; of several calls made before dispatch, only the last entity
     * is delivered.
     */
    fun setEntity(entity: LocationEntity) = entities.postValue(entity)
}
