package com.weldaza.fma.model2

data class UserCalendarEntity(
    val id: Long, val name: String
)
