/*
 * Names two states, SHOW and HIDE, for whether something is visible.
 */
package com.weldaza.fma.model2

enum class VisibilityMode {
    SHOW, HIDE
}
