/*
 * Maps a class sort field to its cache column and direction. The when has no else branch, so
 * adding a field fails to compile until it is mapped here.
 */
package com.weldaza.fma.core.data.cache.mapper

import com.weldaza.fma.model2.ClassField

fun ClassField.toOrderBy(ascending: Boolean): Pair<String, Boolean> {
    return when (this) {
        ClassField.TYPE -> "type" to ascending
        ClassField.STUDIO_NAME -> "site_name" to ascending
    }
}
