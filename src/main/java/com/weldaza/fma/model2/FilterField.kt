package com.weldaza.fma.model2

/**
 * Enumerates the supported properties that items can be filtered by
 * */
enum class FilterField {
    NAME,
    TYPE,
}
