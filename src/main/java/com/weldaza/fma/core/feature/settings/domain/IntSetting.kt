/*
 * Exposes one integer setting as a property that callers both read and assign.
 */
package com.weldaza.fma.core.feature.settings.domain

interface IntSetting {
    var value: Int
}
