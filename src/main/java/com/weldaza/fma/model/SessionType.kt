package com.weldaza.fma.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.io.Serializable

/**
 * A kind of session (class type or appointment type) of a program
 */
@Parcelize
data class SessionType(
    var id: Int? = null,
    var name: String? = null,
    var programID: Int? = null,
    var programName: String? = null,
    var description: String? = null,
    var defaultTimeLength: Int? = null
) : Serializable, Parcelable
