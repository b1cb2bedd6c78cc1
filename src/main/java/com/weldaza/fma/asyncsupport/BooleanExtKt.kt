/*
 * Treats a nullable Boolean as true only when it is non-null and true.
 */
package com.weldaza.fma.asyncsupport

fun Boolean?.isTrue(): Boolean = this == true
