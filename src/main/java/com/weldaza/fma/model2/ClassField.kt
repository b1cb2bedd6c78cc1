/*
 * Defines two class field keys: TYPE and STUDIO_NAME.
 */
package com.weldaza.fma.model2

enum class ClassField {
    TYPE,
    STUDIO_NAME
}
