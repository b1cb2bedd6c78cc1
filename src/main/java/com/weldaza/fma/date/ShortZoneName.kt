/*
 * Formats a ZonedDateTime with zoneFormatter to produce its zone text.
 */
package com.weldaza.fma.date

import java.time.ZonedDateTime

fun ZonedDateTime.getShortZoneName(): String =
    this.format(zoneFormatter)
