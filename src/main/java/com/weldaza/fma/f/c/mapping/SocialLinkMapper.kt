/*
 * Copies a cached social link's label and URL into the domain social link entity.
 */
package com.weldaza.fma.f.c.mapping

import com.weldaza.fma.core.data.cache.entity.CachedWapSocialLink
import com.weldaza.fma.model2.SocialLinkEntity

fun CachedWapSocialLink.toSocialLinkDomain(): SocialLinkEntity = SocialLinkEntity(
    label = label,
    url = url
)
