/*
 * Callback interface that account validation uses to report its steps and outcomes. Only
 * validationWillStart and validationSubscriberFinished have to be implemented. Every other
 * callback has an empty default body, so an implementer overrides only the outcomes it handles.
 */
package com.weldaza.fma.feature.navigation.account

import com.weldaza.fma.model.Client
import com.galrelor.domain.EngageUser
import com.galrelor.domain.User

interface AccountValidationListener {

    fun validationWillStart()

    /**
     * Both arguments are nullable, so an implementation must cope with a call where either one, or
     * both, is null.
     */
    fun validationConnectFinished(user: User?, exception: Exception?) {}

    fun validationSubscriberFinished(client: Client?, exception: Exception?)

    fun validationAnonymous() {}

    fun validationAccountAlreadyExists(username: String?) {}

    fun prepareForConversion(username: String, password: String, model: EngageUser) {}

    fun validationEmailDoesntExist(username: String, password: String) {}

    fun weakPasswordDetected(username: String, password: String, model: EngageUser) {}

    fun validationUsernameChangeRequest(user: User, password: String) {}
}
