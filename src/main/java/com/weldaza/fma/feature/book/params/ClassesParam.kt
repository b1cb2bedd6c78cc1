package com.weldaza.fma.feature.book.params

import com.weldaza.fma.model2.ClassEntity

class ClassesParam(val classId: Long, val classes: List<ClassEntity>)
