/*
 * Models one named setting of a site as an expirable entry whose value is a Boolean, a String or
 * an Int, with a companion that builds each variant.
 */
package com.weldaza.fma.core.data.cache

import com.weldaza.fma.core.data.cache.entity.ExpirableEntry

/**
 * The properties are open so each data class can override them in its own constructor and so
 * include them in its equals, hashCode and copy, while the base still receives them.
 */
sealed class SiteSetting(
    open val siteId: String,
    open val name: String
) : ExpirableEntry() {

    data class BooleanSiteSetting(
        override val siteId: String,
        override val name: String,
        val value: Boolean
    ) : SiteSetting(siteId, name)

    data class StringSiteSetting(
        override val siteId: String,
        override val name: String,
        val value: String
    ) : SiteSetting(siteId, name)

    data class IntSiteSetting(
        override val siteId: String,
        override val name: String,
        val value: Int
    ) : SiteSetting(siteId, name)

    companion object SiteSettingFactory {
        fun createBooleanSetting(siteId: String, name: String, value: Boolean): BooleanSiteSetting {
            return BooleanSiteSetting(siteId, name, value)
        }

        fun createStringSetting(siteId: String, name: String, value: String): StringSiteSetting {
            return StringSiteSetting(siteId, name, value)
        }

        fun createIntSetting(siteId: String, name: String, value: Int): IntSiteSetting {
            return IntSiteSetting(siteId, name, value)
        }
    }
}
