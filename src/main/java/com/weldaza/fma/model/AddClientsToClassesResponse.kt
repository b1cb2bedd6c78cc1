package com.weldaza.fma.model

class AddClientsToClassesResponse : BaseMindBodyResponse() {
    var classes: List<ClassData>? = null

    /**
     * The messages of the classes that could not be booked, one a line
     */
    val mergedErrorMessages: String
        get() = classes.orEmpty().flatMap { it.mergedMessages }.joinToString("\n")
}
