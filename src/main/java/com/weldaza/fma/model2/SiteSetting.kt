/*
 * Models a named per-site setting whose value is a boolean, int or string. Each subtype overrides
 * siteId and name and passes them to the sealed base, so code can read them without knowing the
 * value type.
 */
package com.weldaza.fma.model2

sealed class SiteSetting(
    open val siteId: String,
    open val name: String
) {
    /**
     * Each function only calls the matching constructor; returning the concrete subtype keeps its
     * typed value field reachable without a cast.
     */
    companion object Factory {
        fun createBooleanSetting(siteId: String, name: String, value: Boolean): BooleanSiteSettingsEntity =
            BooleanSiteSettingsEntity(siteId, name, value)

        fun createIntSetting(siteId: String, name: String, value: Int): IntSiteSettingsEntity =
            IntSiteSettingsEntity(siteId, name, value)

        fun createStringSetting(siteId: String, name: String, value: String): StringSiteSettingsEntity =
            StringSiteSettingsEntity(siteId, name, value)
    }
    data class BooleanSiteSettingsEntity(override val siteId: String, override val name: String, val value: Boolean) : SiteSetting(siteId, name)
    data class IntSiteSettingsEntity(override val siteId: String, override val name: String, val value: Int) : SiteSetting(siteId, name)
    data class StringSiteSettingsEntity(override val siteId: String, override val name: String, val value: String) : SiteSetting(siteId, name)
}
