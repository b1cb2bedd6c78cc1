package com.weldaza.fma.model.enums

/** How the catalog feed orders items and packages (the studio's `get_services_sort_order` setting). */
enum class CatalogFeedItemPackageSortOrder {
    ALPHABETICALLY,
    PRICE_DESC,
    PRICE_ASC,
}
