/*
 * Carries only the id string of the category to reload.
 */
package com.weldaza.fma.feature.video.data.params

data class ReloadVideosInCategoryParam(
    val categoryId: String
)
