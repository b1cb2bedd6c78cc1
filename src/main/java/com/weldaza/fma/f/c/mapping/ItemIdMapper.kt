package com.weldaza.fma.f.c.mapping

import com.weldaza.fma.model2.Tab

/**
 * Uses the hash code of this [Tab] as its item ID.
 *
 * @receiver The tab to convert.
 * @return The tab's hash code as a [Long].
 */
fun Tab.toItemId(): Long = hashCode().toLong()
