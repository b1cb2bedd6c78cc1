package com.weldaza.fma.domain.model.appinfo

import com.weldaza.fma.model2.Transformer

/**
 * "v#.#.#" of the currently running app.
 */
class PrefixedVersionName : Transformer<Unit, String> {
    override fun invoke(input: Unit?): String = "v5.1.1"
}
