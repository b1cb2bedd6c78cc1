/*
 * Says whether a pass exists, carrying its PassEntity only when Available; both cases keep an
 * active flag.
 */
package com.weldaza.fma.feature.profile.presentation

import com.weldaza.fma.model2.PassEntity

sealed class PassAvailability(open val active: Boolean) {
    data class Available(
        override val active: Boolean,
        val passEntity: PassEntity
    ) : PassAvailability(active)

    data class NotAvailable(override val active: Boolean) : PassAvailability(active)
}
