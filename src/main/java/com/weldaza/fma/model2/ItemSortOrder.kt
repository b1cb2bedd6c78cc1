/*
 * Three ways to order items: alphabetically, or by price ascending or descending.
 */
package com.weldaza.fma.model2

enum class ItemSortOrder {
    ALPHABETICALLY,
    PRICE_ASCENDING,
    PRICE_DESCENDING,
}
