/*
 * Signs a client in to a visit at a site and turns HTTP failures into typed exceptions. A 4xx JSON
 * error body is parsed with Gson into ResponseError; error code 622 becomes
 * OutsideSignInWindowException, any other code becomes ServiceException. All other failures go
 * through HttpErrorFactory.
 */
package com.weldaza.fma.feature.book.interactor

import com.weldaza.fma.core.data.remote.model.ResponseError
import com.weldaza.fma.model2.SuspendUseCase
import com.weldaza.fma.data.remote.visits.UserVisitService
import com.weldaza.fma.error.ServiceException
import com.weldaza.fma.feature.book.error.OutsideSignInWindowException
import com.weldaza.fma.feature.book.params.SiteScopedParam
import com.google.gson.Gson
import retrofit2.HttpException
import platform.network.http.remote.api.response.error.factory.HttpErrorFactory

class SignInClient(
    private val userVisitsRepository: UserVisitService,
    private val gson: Gson
) : SuspendUseCase<SiteScopedParam, Unit> {

    override suspend fun invoke(param: SiteScopedParam?) {
        param ?: throw IllegalArgumentException()
        try {
            userVisitsRepository.signInToVisit(param.siteId, param.visitId)
        } catch (e: HttpException) {
            var error: Exception? = null
            val response = e.response()
            if (response != null) {
                val errorBody = response.errorBody()
                val code = response.code()
                // With no error body, toString on the null gives the text "null", which has no
                // "json", so that case falls to the factory.
                val contentType = errorBody?.contentType().toString()
                if (errorBody != null && code >= 400 && code < 500 && contentType.contains("json")) {
                    val responseError = gson.fromJson(errorBody.string(), ResponseError::class.java)
                    if (responseError != null) {
                        // Example: a 403 body with errorCode 622 throws
                        // OutsideSignInWindowException; a 409 body with errorCode 500 throws
                        // ServiceException with code "500".
                        error = when {
                            responseError.errorCode != 622 -> {
                                ServiceException(responseError.message, e, responseError.errorCode.toString(), responseError.message)
                            }
                            else -> {
                                OutsideSignInWindowException(responseError, e)
                            }
                        }
                    } else {
                        error = HttpErrorFactory.create(errorBody, code)
                    }

                } else {
                    error = HttpErrorFactory.create(errorBody, code)
                }
            }
            // The error is still null only when the exception has no response; the factory then
            // gets a null body and the exception's own status code.
            if (error == null) {
                error = HttpErrorFactory.create(e.response()?.errorBody(), e.code())
            }
            throw error!!
        }
    }
}
