/*
 * Keeps the bottom bar's visibility as read-only LiveData that starts visible.
 */
package com.weldaza.fma.feature.navigation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Whether the shell's bottom navigation bar shows.
 */
class NavigationBarViewModel : ViewModel() {
    val navigationVisible: LiveData<Boolean> = MutableLiveData(true)

    /**
     * Sets the value directly, so it must be called on the main thread.
     */
    fun setNavigationVisible(visible: Boolean) {
        (navigationVisible as MutableLiveData).value = visible
    }
}
