/*
 * Defines a fixed set of four address component kinds.
 */
package com.weldaza.fma.model2

enum class AddressComponent {
    /**
     * Reordering these constants changes their ordinal values.
     */
    NAME, COUNTRY, CITY, STATE
}
