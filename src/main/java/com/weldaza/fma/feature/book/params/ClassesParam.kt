/*
 * Bundles one calendar id with the class entities it carries.
 */
package com.weldaza.fma.feature.book.params

import com.weldaza.fma.model2.ClassEntity

class ClassesParam(val calendarId: Long, val classes: List<ClassEntity>)
