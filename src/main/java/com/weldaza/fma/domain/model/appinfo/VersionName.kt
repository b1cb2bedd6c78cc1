package com.weldaza.fma.domain.model.appinfo

import com.weldaza.fma.model2.Transformer

/**
 * "#.#.#" of the currently running app.
 */
class VersionName : Transformer<Unit, String> {
    override fun invoke(input: Unit?): String = "5.1.1"
}
