/*
 * Maps the class, appointment and enrollment program types to the matching review target. Any
 * other program type throws UnsupportedOperationException.
 */
package com.weldaza.fma.domainmapping

import com.weldaza.fma.model2.ReviewTargetType
import com.galrelor.domain.ProgramType

fun ProgramType.toReviewType(): ReviewTargetType {
    return when (this) {
        ProgramType.CLASS -> ReviewTargetType.CLASS
        ProgramType.APPOINTMENT -> ReviewTargetType.APPOINTMENT
        ProgramType.ENROLLMENT -> ReviewTargetType.ENROLLMENT
        else -> throw(UnsupportedOperationException("Unsupported program Type"))
    }
}
