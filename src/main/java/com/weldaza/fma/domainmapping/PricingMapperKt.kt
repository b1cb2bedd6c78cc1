/*
 * Maps a remote Waitlisting to WaitlistingEntity by copying its id and position.
 */
package com.weldaza.fma.domainmapping

import com.weldaza.fma.core.data.remote.model.Waitlisting
import com.weldaza.fma.model2.WaitlistingEntity

fun Waitlisting.toDomain() =
    WaitlistingEntity(id, position)
