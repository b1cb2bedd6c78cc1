package com.galrelor.videoplayer.data.cache.mapping

import video.api.domain.model.CategoryOrder

fun CategoryOrder.toOrderBy(ascending: Boolean) = when (this) {
    is CategoryOrder.Category -> Pair("category_id", ascending)
}
