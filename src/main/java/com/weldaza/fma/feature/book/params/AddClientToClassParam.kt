/*
 * Carries the class id needed to add a client to that class.
 */
package com.weldaza.fma.feature.book.params

data class AddClientToClassParam(val classId: Long)
