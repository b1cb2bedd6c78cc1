package com.weldaza.fma.model.enums

import com.weldaza.fma.model.Service

/** How the buy list orders the studio's pricing options (the studio's `get_services_sort_order` setting). */
enum class GetServicesSortOrder(val comparator: Comparator<Service>) {
    ALPHABETICALLY(compareBy(String.CASE_INSENSITIVE_ORDER) { it.name.orEmpty() }),
    PRICE_DESC(compareByDescending { it.price }),
    PRICE_ASC(compareBy { it.price }),
}
