/*
 * Keys a class-details request by class id and site id together.
 */
package com.weldaza.fma.feature.book.params

data class GetClassDetailsStateParam(val classId: Long, val siteId: Long)
