/*
 * Wraps the single e-mail string passed to an interactor as its parameters.
 */
package com.weldaza.fma.feature.authentication.domain.interactor.params

data class EmailParams(val email: String)
