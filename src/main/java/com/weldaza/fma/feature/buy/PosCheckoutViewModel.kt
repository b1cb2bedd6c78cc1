/*
 * Clears cached passes by running PurgePasses in viewModelScope, which cancels the work when the
 * ViewModel is cleared.
 */
package com.weldaza.fma.feature.buy

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.weldaza.fma.feature.profile.interactor.PurgePasses
import kotlinx.coroutines.launch

class PosCheckoutViewModel(
    private val purgePasses: PurgePasses
) : ViewModel() {

    fun purgeCachedPasses() {
        viewModelScope.launch {
            purgePasses()
        }
    }
}
