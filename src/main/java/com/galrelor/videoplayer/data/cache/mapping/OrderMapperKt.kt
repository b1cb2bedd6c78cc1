/*
 * Maps a sort key and a direction to an SQL ordering expression paired with the ascending flag;
 * the two date columns are wrapped in datetime() so rows are ordered by the normalized date value.
 */
package com.galrelor.videoplayer.data.cache.mapping

import app.video.model.SortKey

fun SortKey.toOrderBy(ascending: Boolean) = when (this) {
    SortKey.CREATED -> Pair("datetime(created)", ascending)
    SortKey.MODIFIED -> Pair("datetime(last_modified)", ascending)
    SortKey.POPULARITY -> Pair("popularity", ascending)
}
