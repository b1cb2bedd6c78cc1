/*
 * Maps a category sort order and a direction to a pair of column name and ascending flag.
 */
package com.galrelor.videoplayer.data.cache.mapping

import app.video.model.CategoryOrder

fun CategoryOrder.toOrderBy(ascending: Boolean) = when (this) {
    is CategoryOrder.Category -> Pair("category_id", ascending)
}
