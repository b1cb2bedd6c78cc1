/*
 * Wraps a nullable list of ClassEntity values describing a class listing.
 */
package com.weldaza.fma.feature.book.params

import com.weldaza.fma.model2.ClassEntity

class ClassListState {
    val classes: List<ClassEntity>? = null
}
