/*
 * Bundles one scheduled class's ids, text, location, timing, resource, instructor, booking state
 * and prerequisite notes, with generated value equality.
 */
package com.weldaza.fma.model2

data class ClassEntity(
    val id: Long,
    val classTypeId: Long,
    val classDescriptionId: Long,
    val name: String,
    val description: String,
    val location: LocationEntity,
    val dateTime: ClassSchedule2,
    val resource: ClassResource,
    val instructor: StaffRole,
    val bookabilityState: BookingStatus,
    val prerequisiteNotes: String
)
