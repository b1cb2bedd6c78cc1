package com.weldaza.fma.domain.model.appinfo

import com.weldaza.fma.model2.Transformer

/**
 * Version code of the currently running app.
 */
class VersionCode : Transformer<Unit, Long> {
    // nolint: MagicNumber
    override fun invoke(input: Unit?): Long = 510100L
}
