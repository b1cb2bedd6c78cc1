package com.weldaza.fma.model2

/**
 * Sort options that models can be sorted by
 */
enum class SortKey {
    ID,
    NAME,
    SORT_ORDER
}
