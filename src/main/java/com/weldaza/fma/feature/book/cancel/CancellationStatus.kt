package com.weldaza.fma.feature.book.cancel

/**
 * Represents the different states a class may be in when cancelling
 */
enum class CancellationStatus : StatusCoded {
    CLASS_HAS_STARTED_OR_CANNOT_CANCEL_IN_CONSUMER_MODE {
        override val value: Int = 0
    },
    EARLY_CANCELLABLE {
        override val value: Int = 1
    },

    LATE_CANCELLABLE {
        override val value: Int = 2
    },
    VISIT_ALREADY_CANCELLED {
        override val value: Int = 3
    },
    /**
     * Uses -1, outside the 0 to 3 codes of the other states, so no two codes collide.
     */
    UNKNOWN {
        override val value: Int = -1
    }
}
