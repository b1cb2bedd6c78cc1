/*
 * A social link's display label and URL, also usable as SocialLinkEntity.
 */
package com.weldaza.fma.model2

data class WapSocialLinkEntity(
    val label: String,
    val url: String
)

typealias SocialLinkEntity = WapSocialLinkEntity
