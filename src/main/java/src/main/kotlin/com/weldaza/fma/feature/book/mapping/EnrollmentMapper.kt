/*
 * Copies each listed property of a ClassTypeObject onto a newly constructed Enrollment, turning
 * the class type into the enrollment type.
 */
package com.weldaza.fma.feature.book.mapping

import com.galrelor.domain.ClassTypeObject
import com.galrelor.domain.Enrollment

/**
 * Deprecation warnings from the Enrollment API or from the copied properties are suppressed for
 * the whole function.
 */
@Suppress("deprecation")
fun ClassTypeObject.asEnrollment(): Enrollment = Enrollment().apply {
    // Inside apply the receiver is the new Enrollment, so the labelled this@asEnrollment is needed
    // to read the source object's values.
    id = this@asEnrollment.id
    name = this@asEnrollment.name
    description = this@asEnrollment.description
    capacity = this@asEnrollment.capacity
    numberRegistered = this@asEnrollment.numberRegistered
    prerequisiteNotes = this@asEnrollment.prerequisiteNotes
    classImageUrl = this@asEnrollment.classImageUrl
    dateString = this@asEnrollment.dateString
    startTimeString = this@asEnrollment.startTimeString
    endTimeString = this@asEnrollment.endTimeString
    substitute = this@asEnrollment.substitute
    staff = this@asEnrollment.staff
    location = this@asEnrollment.location
    room = this@asEnrollment.room
    status = this@asEnrollment.status
    assistants = this@asEnrollment.assistants
    waitlistID = this@asEnrollment.waitlistID
    waitlistPosition = this@asEnrollment.waitlistPosition
    classTypeId = this@asEnrollment.classTypeId
    classDescriptionId = this@asEnrollment.classDescriptionId
    visits = this@asEnrollment.visits
}
