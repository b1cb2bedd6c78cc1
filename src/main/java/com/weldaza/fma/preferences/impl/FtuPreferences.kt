/*
 * Implements FtuState on SharedPreferences. Each flag is a delegated property built by
 * preferenceFactory from sharedPreferences, a key string equal to the property name, and a default
 * of false.
 */
package com.weldaza.fma.preferences.impl

import android.content.SharedPreferences
import com.weldaza.fma.preferences.api.FtuState
import com.weldaza.fma.preferences.PreferenceDelegate.PropertyFactory
import com.weldaza.fma.preferences.PreferenceDelegate.TypedPreferenceFactory

internal class FtuPreferences(
    sharedPreferences: SharedPreferences,
    preferenceFactory: PropertyFactory = TypedPreferenceFactory
) : FtuState {
    override var isScheduleFtuShown by preferenceFactory.create(sharedPreferences, "isScheduleFtuShown", false)
    /**
     * Being private, this flag can only be reached from inside this class.
     */
    private var isProfileFtuShown by preferenceFactory.create(sharedPreferences, "isProfileFtuShown", false)
}
