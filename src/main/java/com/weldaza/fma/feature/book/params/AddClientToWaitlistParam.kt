/*
 * Carries the class id needed to add a client to that class's waitlist.
 */
package com.weldaza.fma.feature.book.params

data class AddClientToWaitlistParam(val classId: Long)
