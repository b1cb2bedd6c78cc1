package com.weldaza.fma.review

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.RatingBar
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import app.api.service.ApiClient
import com.android.volley.Response
import com.android.volley.VolleyError
import com.galrelor.domain.Rating
import com.galrelor.domain.apiModels.VisitReview
import com.weldaza.fma.binding.ReviewDetailDialogBinding
import com.weldaza.fma.domain.model.extensions.totalVotes
import com.weldaza.fma.f.c.mapping.toDomain
import com.weldaza.fma.model2.ReviewEntity
import com.weldaza.fma.model2.SurveyResponse
import com.weldaza.willowlondon.R
import java.text.DateFormat
import com.weldaza.fma.review.event.ReviewEvent2
import com.galrelor.android.util.TaskCallback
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
) : TaskCallback<ReviewEntity> {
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

/**
 * A review of a visit: when it was written, its text, how many members found it helpful and the studio's response.
 * The member who wrote it can edit or delete it ([ReviewResultCallback] hands the result to the screen that opened the
 * dialog); another member can vote it helpful or not. Opened with the review ([newInstance]) or with the id of the
 * member's visit ([forVisit], the "objectId" of the review deep link), whose review it then loads.
 */
class ReviewDetailsDialog : DialogFragment() {

    private lateinit var binding: ReviewDetailDialogBinding
    private var review: ReviewEntity? = null
    private val reviewService get() = ApiClient.getInstance().reviewService

    /** Whether the dialog has gone, so that a late answer has nothing to show. */
    val isUnavailable: Boolean
        get() = !isAdded || isRemoving

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        binding = ReviewDetailDialogBinding.inflate(LayoutInflater.from(requireContext()))
        binding.editReviewButton.setOnClickListener { review?.let { edit(it) } }
        binding.rateUp.setOnClickListener { vote(helpful = true) }
        binding.rateDown.setOnClickListener { vote(helpful = false) }

        val given = requireArguments().getParcelable<ReviewEntity>(ARG_REVIEW)
        val dialog = AlertDialog.Builder(requireContext())
            .setTitle(given?.visitName ?: getString(R.string.review_details_title))
            .setView(binding.root)
            .create()
        if (given != null) {
            show(given)
            refresh(given.reviewId)
        } else {
            load(requireArguments().getLong(ARG_VISIT_ID))
        }
        return dialog
    }

    private fun show(review: ReviewEntity) {
        this.review = review
        (dialog as? AlertDialog)?.setTitle(review.visitName)
        val dateFormat = DateFormat.getDateInstance(DateFormat.MEDIUM)
        binding.visitDate.text = dateFormat.format(review.createdDate)
        binding.reviewText.text = review.text
        binding.helpfulnessStats.text = getString(R.string.review_helpfulness_stats, review.upVotes, review.totalVotes)
        binding.helpfulnessStats.isVisible = review.totalVotes > 0
        val response = review.responseState as? SurveyResponse.RespondedTo
        binding.responseView.isVisible = response != null
        if (response != null) {
            binding.responseDate.text = dateFormat.format(response.response.respondedDate)
            binding.responseText.text = response.response.responseText
        }
    }

    /** The member's review of their visit [visitId]. */
    private fun load(visitId: Long) {
        reviewService.getCurrentUserRatings(Response.Listener { ratings ->
            ratings.firstOrNull { it.visitId == visitId }?.let { shown(it) }
        }, GetReviewErrorListener)
    }

    private fun refresh(reviewId: Long) {
        reviewService.getRating(reviewId, Response.Listener { shown(it) }, GetReviewErrorListener)
    }

    private fun shown(rating: Rating) {
        if (isUnavailable) return
        show(rating.toDomain())
        loadRelation(rating.id)
    }

    /** Whether the member wrote the review (then they may edit it) or may still vote on it. */
    private fun loadRelation(reviewId: Long) {
        binding.relationProgressBar.isVisible = true
        reviewService.getUserRelationToReview(reviewId, Response.Listener { relation ->
            if (isUnavailable) return@Listener
            binding.relationProgressBar.isVisible = false
            binding.editReviewButton.isVisible = relation.isReviewer
            val canVote = !relation.isReviewer && relation.helpful == null
            binding.helpfulQuery.isVisible = canVote
            binding.rateUp.isVisible = canVote
            binding.rateDown.isVisible = canVote
        }, Response.ErrorListener { error ->
            Timber.e(error, "Network error getting the relation to review")
            if (!isUnavailable) binding.relationProgressBar.isVisible = false
        })
    }

    private fun vote(helpful: Boolean) {
        val review = review ?: return
        binding.rateUp.isEnabled = false
        binding.rateDown.isEnabled = false
        val voted = Response.Listener<Void> { if (!isUnavailable) refresh(review.reviewId) }
        if (helpful) {
            reviewService.markReviewHelpful(review.reviewId, voted, UpVoteErrorListener)
        } else {
            reviewService.markReviewNotHelpful(review.reviewId, voted, DownVoteErrorListener)
        }
    }

    /** The member's editor of their review: saving posts it again, deleting removes it; either ends the dialog. */
    private fun edit(review: ReviewEntity) {
        val callback = ReviewResultCallback(review, this)
        val editor = layoutInflater.inflate(R.layout.dialog_edit_review, null)
        val ratingBar = ViewCompat.requireViewById<RatingBar>(editor, R.id.edit_review_rating).apply { rating = review.rating.toFloat() }
        val text = ViewCompat.requireViewById<EditText>(editor, R.id.edit_review_text).apply { setText(review.text) }
        val failed = Response.ErrorListener { error ->
            Timber.e(error, "Network error saving review")
            if (!isUnavailable) Toast.makeText(requireContext(), R.string.review_error, Toast.LENGTH_LONG).show()
        }
        AlertDialog.Builder(requireContext())
            .setTitle(review.visitName)
            .setView(editor)
            .setPositiveButton(R.string.review_save) { _, _ ->
                val posted = VisitReview(review.visitId, ratingBar.rating.toInt(), text.text.toString())
                reviewService.postReview(posted, Response.Listener {
                    reviewService.getCurrentUserRatings(Response.Listener { ratings ->
                        callback.onTaskComplete(ratings.firstOrNull { it.visitId == review.visitId }?.toDomain())
                    }, GetReviewErrorListener)
                }, failed)
            }
            .setNeutralButton(R.string.review_delete) { _, _ ->
                reviewService.deleteReview(review.reviewId, Response.Listener { callback.onTaskComplete(null) }, failed)
            }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    companion object {
        private const val ARG_REVIEW = "review"
        private const val ARG_VISIT_ID = "objectId"

        /** The dialog of [review], e.g. of a reviewed past visit. */
        @JvmStatic
        fun newInstance(review: ReviewEntity) = ReviewDetailsDialog().apply { arguments = bundleOf(ARG_REVIEW to review) }

        /** The dialog of the member's review of their visit [visitId]. */
        @JvmStatic
        fun forVisit(visitId: Long) = ReviewDetailsDialog().apply { arguments = bundleOf(ARG_VISIT_ID to visitId) }
    }
}
