package com.weldaza.fma.review

import android.os.Bundle
import androidx.fragment.app.setFragmentResult
import com.android.volley.Response
import com.android.volley.VolleyError
import com.weldaza.fma.model2.ReviewEntity
import com.weldaza.fma.review.event.ReviewEvent2
import com.galrelor.contracts.interfaces.TaskCallback
import timber.log.Timber

object GetReviewErrorListener : Response.ErrorListener {
    override fun onErrorResponse(error: VolleyError) {
        Timber.e(error, "Network error getting review")
    }
}

object UpVoteErrorListener : Response.ErrorListener {
    override fun onErrorResponse(error: VolleyError) {
        Timber.e(error, "Network error upVoting review")
    }
}

object DownVoteErrorListener : Response.ErrorListener {
    override fun onErrorResponse(error: VolleyError) {
        Timber.e(error, "Network error downVoting review")
    }
}

class ReviewResultCallback(
    private val review: ReviewEntity,
    private val dialog: ReviewDetailsDialog
) : TaskCallback<ReviewEntity>() {
    // A null result means the review was deleted
    override fun onTaskComplete(result: ReviewEntity?) {
        if (!dialog.isUnavailable) {
            val bundle = Bundle()
            if (result == null) {
                bundle.putParcelable(
                    "review.details.dialog.result",
                    ReviewEvent2.ReviewDeleted(review.visitId)
                )
            } else {
                bundle.putParcelable(
                    "review.details.dialog.result",
                    ReviewEvent2.ReviewUpdate(result)
                )
            }

            dialog.setFragmentResult("review.details.dialog.request", bundle)
            dialog.dismiss()
        }
    }
}
