/*
 * Loads membership passes and gym settings from use-case flows and publishes them to the UI as
 * LiveData, collecting each flow in viewModelScope. fetchPasses merges active and inactive passes
 * into one ApiResult list, and fetchViewConfig turns gym settings into a PassesViewConfig. Both
 * write the same _loading field: each sets it true when its flow starts and false on each
 * emission, so the flag shows whichever flow posted last.
 */
package com.weldaza.fma.feature.profile

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.weldaza.fma.asyncsupport.ApiResult
import com.weldaza.fma.asyncsupport.composeWithResult
import com.weldaza.fma.core.feature.deeplink.domain.DeepLinks
import com.weldaza.fma.feature.profile.domain.model.FetchPassesParams
import com.weldaza.fma.feature.profile.interactor.GetActivePassesUseCase
import com.weldaza.fma.feature.profile.interactor.GetGymSettings
import com.weldaza.fma.feature.profile.interactor.GetInactivePassesUseCase
import com.weldaza.fma.feature.profile.presentation.PassAvailability
import com.weldaza.fma.feature.profile.presentation.PassesViewConfig
import com.weldaza.fma.feature.profile.presentation.mapping.toFlagView
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

class PassesListViewModel(
    private val getActivePasses: GetActivePassesUseCase,
    private val getInactivePasses: GetInactivePassesUseCase,
    private val getGymSettings: GetGymSettings,
    private val deepLinkRepository: DeepLinks
) : ViewModel() {
    private val _passes = MutableLiveData<ApiResult<List<PassAvailability>>>()
    val passes: LiveData<ApiResult<List<PassAvailability>>> = _passes

    private val _loading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = _loading

    private val _viewConfig = MutableLiveData<PassesViewConfig>()
    val viewConfig: LiveData<PassesViewConfig> = _viewConfig

    /**
     * Read from the repository on every access rather than cached.
     */
    val deepLink: Uri
        get() = deepLinkRepository.categoriesUri()

    /**
     * Each call starts a new collection, and earlier ones keep running unless the returned Job is
     * cancelled.
     */
    fun fetchPasses(forceRefresh: Boolean = false): Job {
        // Active and inactive passes are merged into one list
        return combine(
            getActivePasses(FetchPassesParams(forceRefresh)).onStart { _loading.postValue(true) },
            getInactivePasses(FetchPassesParams(forceRefresh))
        ) { active, inactive -> active + inactive }
            .composeWithResult()
            .onEach {
                // combine emits only after both flows have produced a value, so loading stays true
                // until then. For example, if active emits [a] and inactive has not yet emitted,
                // nothing is posted.
                _loading.postValue(false)
                _passes.postValue(it)
            }
            .launchIn(viewModelScope)
    }

    fun fetchViewConfig() {
        getGymSettings()
            .onStart { _loading.postValue(true) }
            .composeWithResult()
            .onEach {
                _loading.postValue(false)
                // Any non-success result falls back to hiding the buy button. Setting value
                // directly relies on viewModelScope collecting on the main dispatcher.
                when (it) {
                    is ApiResult.Success -> _viewConfig.value = it.value.toFlagView()
                    else -> _viewConfig.value =
                        PassesViewConfig(showBuyButton = false)
                }
            }
            .launchIn(viewModelScope)
    }
}
