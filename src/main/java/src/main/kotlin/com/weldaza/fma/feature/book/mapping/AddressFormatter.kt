/*
 * Joins an address's non-blank parts into one display string in the order street, city, state and
 * postal code, and trims the trailing separator from the result.
 */
package com.weldaza.fma.feature.book.mapping

import com.weldaza.fma.model2.AddressEntity

// Each part is trimmed of spaces and control characters (code <= ' ').
fun AddressEntity.toPresentation(firstLineOnly: Boolean = false): String =
    StringBuilder().apply {
        if (address.isNotBlank()) {
            append(address.trim { it <= ' ' })
            // For example, '1 Main St', 'Springfield', 'IL' and '62701' give '1 Main St,
            // Springfield, IL 62701' when firstLineOnly is set; otherwise a newline follows the
            // street.
            append(if(firstLineOnly) ", " else "\n")
        }
        if (city.isNotBlank()) {
            append(city.trim { it <= ' ' })
            append(", ")
        }
        if (stateProvince.isNotBlank()) {
            append(stateProvince.trim { it <= ' ' })
            append(" ")
        }
        if (postalCode.isNotBlank()) {
            append(postalCode.trim { it <= ' ' })
        }
    }.toString().trim()
