/*
 * Links a Volley success callback to a suspended coroutine. When a VisitCancelModel response
 * arrives, the held continuation resumes and returns that model to the waiting caller.
 */
package com.weldaza.fma.repository

import com.android.volley.Response
import com.galrelor.domain.apiModels.VisitCancelModel
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * Listener for [VisitCancelModel] responses.
 */
internal class VisitCancelListener(private val continuation: Continuation<VisitCancelModel>) :
    Response.Listener<VisitCancelModel> {
    override fun onResponse(response: VisitCancelModel) = continuation.resume(response)
}
