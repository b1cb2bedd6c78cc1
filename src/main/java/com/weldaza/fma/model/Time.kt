package com.weldaza.fma.model

import java.io.Serializable
import java.util.Date

/**
 * A time of day at which sessions can start (GetActiveSessionTimes)
 */
class Time : Serializable {
    lateinit var dateTime: Date
}
