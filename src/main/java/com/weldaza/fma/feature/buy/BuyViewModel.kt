/*
 * Loads categories for a screen: fetchCategories collects the GetCategoriesWithContracts flow and
 * posts a loading flag and an ApiResult into LiveData that observers read through read-only views.
 * Loading turns true when collection starts, and false on each emission or on failure.
 */
package com.weldaza.fma.feature.buy

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.weldaza.fma.asyncsupport.ApiResult
import com.weldaza.fma.model2.SiteCategoryState
import com.weldaza.fma.feature.buy.domain.interactor.GetCategoriesWithContracts
import com.weldaza.fma.feature.buy.domain.interactor.param.GetCategoriesWithContractsParam
import com.weldaza.fma.feature.navigation.domain.interactor.GetLocationMode
import com.weldaza.fma.feature.profile.interactor.GetUserLoginStatus
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

class BuyViewModel(
    private val getUserLoginStatus: GetUserLoginStatus,
    private val getLocationMode: GetLocationMode,
    private val getCategoriesWithContracts: GetCategoriesWithContracts
) : ViewModel() {

    private val mutableLoading = MutableLiveData<Boolean>()
    val loading : LiveData<Boolean> = mutableLoading

    private val mutableCategories = MutableLiveData<ApiResult<List<SiteCategoryState>>>()
    val categories : LiveData<ApiResult<List<SiteCategoryState>>> = mutableCategories

    /**
     * Each call starts a new collection in viewModelScope, and postValue lets results arrive from
     * any thread.
     */
    fun fetchCategories(forceRefresh: Boolean = false) {
        getCategoriesWithContracts(
            GetCategoriesWithContractsParam(forceRefresh = forceRefresh)
        ).onStart {
            mutableLoading.postValue(true)
        }.catch {
            mutableLoading.postValue(false)
            mutableCategories.postValue(ApiResult.error(it))
        }.onEach { result ->
            mutableLoading.postValue(false)
            mutableCategories.postValue(ApiResult.success(result))
        }.launchIn(viewModelScope)
    }

    fun isUserLoggedIn(): Boolean {
        return getUserLoginStatus.isAuthenticated()
    }

    /**
     * isSingleLocation true gives false, hiding the selector. Each call returns a new LiveData
     * that collects only while observed.
     */
    fun shouldShowLocationSelector() : LiveData<Boolean> {
        return getLocationMode().map { viewConfig ->
            !viewConfig.isSingleLocation
        }.asLiveData()
    }
}
