/*
 * Names the two available sort keys: by id or by name.
 */
package com.weldaza.fma.model2

enum class IdNameSortKey {
    ID,
    NAME,
}
