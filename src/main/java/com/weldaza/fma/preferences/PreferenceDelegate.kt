/*
 * Backs Kotlin delegated properties with SharedPreferences entries. A factory checks the runtime
 * type of the default value, picks the matching get and put accessors, and wraps them in a
 * delegate bound to one key. After that, every property read and write goes through those
 * accessors.
 */
package com.weldaza.fma.preferences

import android.content.SharedPreferences
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class PreferenceDelegate<T>(
    private val preferences: SharedPreferences,
    private val key: String,
    private val defaultValue: T,
    private val getter: (SharedPreferences, String, T) -> T,
    private val setter: (SharedPreferences.Editor, String, T) -> SharedPreferences.Editor
) : ReadWriteProperty<Any, T> {

    /**
     * Reads the store on each access with no caching, so changes made elsewhere show up. The key
     * is fixed at construction, and thisRef and property are ignored.
     */
    override fun getValue(thisRef: Any, property: KProperty<*>): T = getter(preferences, key, defaultValue)
    /**
     * apply() updates the in-memory values at once and writes them to disk asynchronously.
     */
    override fun setValue(thisRef: Any, property: KProperty<*>, value: T) = setter(preferences.edit(), key, value).apply()

    /**
     * A default of any other type, or a null default, throws IllegalArgumentException. The cast is
     * unchecked because the branch proves only the default's type; for example, a default of 5
     * yields an Int-backed delegate.
     */
    object TypedPreferenceFactory : PropertyFactory {
        // Picks the SharedPreferences accessor pair that matches the type of the default value.
        @Suppress("UNCHECKED_CAST")
        override fun <T> create(preferences: SharedPreferences, key: String, defaultValue: T): ReadWriteProperty<Any, T> =
            when (defaultValue) {
                is Boolean -> PreferenceDelegate(preferences, key, defaultValue,
                    SharedPreferences::getBoolean,
                    SharedPreferences.Editor::putBoolean
                )
                is Int -> PreferenceDelegate(preferences, key, defaultValue,
                    SharedPreferences::getInt,
                    SharedPreferences.Editor::putInt
                )
                is Long -> PreferenceDelegate(preferences, key, defaultValue,
                    SharedPreferences::getLong,
                    SharedPreferences.Editor::putLong
                )
                is Float -> PreferenceDelegate(preferences, key, defaultValue,
                    SharedPreferences::getFloat,
                    SharedPreferences.Editor::putFloat
                )
                is String -> PreferenceDelegate(preferences, key, defaultValue,
                    SharedPreferences::getString,
                    SharedPreferences.Editor::putString
                )
                else -> throw IllegalArgumentException()
            } as ReadWriteProperty<Any, T>
    }

    /**
     * Declares the generic creation contract that TypedPreferenceFactory implements.
     */
    interface PropertyFactory {
        fun <T> create(preferences: SharedPreferences, key: String, defaultValue: T): ReadWriteProperty<Any, T>
    }
}
