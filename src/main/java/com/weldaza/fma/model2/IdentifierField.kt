package com.weldaza.fma.model2

/**
 * Enumerates the properties that can be used as unique identifiers
 * */
enum class IdentifierField {
    ID,
    NAME,
}
