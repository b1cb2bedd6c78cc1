package com.weldaza.fma.model

class GetClassesResponse : BaseMindBodyResponse() {
    var classes: List<ClassData>? = null

    companion object {
        /**
         * Orders classes by their start, earliest first; classes without a start go last
         */
        @JvmStatic
        fun getClassDataComparatorByDate(): Comparator<ClassData> =
            compareBy(nullsLast()) { it.startDateTime }
    }
}
