package com.weldaza.fma.model2

/**
 * Enumerates the supported properties that items can be sorted by
 * */
enum class SortField {
    ID,
    NAME,
}
