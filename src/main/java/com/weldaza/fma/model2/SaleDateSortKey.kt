/*
 * Holds a single sort key, sale date, so only one ordering exists.
 */
package com.weldaza.fma.model2

enum class SaleDateSortKey {
    SALE_DATE,
}
