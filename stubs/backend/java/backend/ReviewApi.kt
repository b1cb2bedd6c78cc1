// Stand-in for the studio's review service (Connect REST): the member's reviews of their past visits, one review with
// the member's relation to it, posting (a new review of a visit, or the visit's review again), deleting, and the members'
// votes on a review (helpful or not).
package backend

import com.google.gson.JsonParser
import java.time.LocalDateTime
import java.time.ZoneId

/** A member's review of a visit, the studio's response to it, and the votes of other members (client id to helpful). */
class Review(
    val id: Long, val visitId: Long, val clientId: String, var rating: Int, var text: String, var created: LocalDateTime,
    var upVotes: Int = 0, var downVotes: Int = 0, var response: String? = null, var responded: LocalDateTime? = null,
    val votes: MutableMap<String, Boolean> = mutableMapOf(),
)

class ReviewApi(private val backend: StudioBackend, private val identity: IdentityApi) {
    private val data = backend.data
    private val nextReviewId = java.util.concurrent.atomic.AtomicLong(100)

    fun register() {
        backend.route("GET", "/connect/rest/user/(\\d+)/ratings") { call ->
            val member = member(call)
            if (member.userId.toString() != call.groups[0]) throw BackendError(403, "forbidden", "Not your reviews")
            backend.ok(data.reviews.filter { it.clientId == member.clientId }.map { rating(it) })
        }
        backend.route("GET", "/connect/rest/ratings/(\\d+)") { call ->
            member(call)
            backend.ok(rating(review(call)))
        }
        backend.route("GET", "/connect/rest/ratings/(\\d+)/relation") { call ->
            val member = member(call)
            val review = review(call)
            backend.ok(mapOf("reviewer" to (review.clientId == member.clientId), "helpful" to review.votes[member.clientId]))
        }
        backend.route("POST", "/connect/rest/reviews") { call ->
            val member = member(call)
            val body = JsonParser.parseString(call.body).asJsonObject
            val visitId = body.get("visitId")?.asLong ?: throw BackendError(400, "bad_request", "No visit")
            val rating = body.get("rating")?.asInt ?: 0
            if (rating !in 1..5) throw BackendError(400, "bad_rating", "A rating is from 1 to 5 stars")
            val text = body.get("reviewText")?.takeIf { !it.isJsonNull }?.asString.orEmpty()
            val visit = data.visits.firstOrNull { it.id == visitId && it.clientId == member.clientId }
                ?: throw BackendError(404, "unknown_visit", "No such visit")
            if (visit.status != "Booked" || visit.end.isAfter(LocalDateTime.now())) {
                throw BackendError(409, "not_reviewable", "Only a visit you have attended can be reviewed")
            }
            val review = data.reviews.firstOrNull { it.visitId == visitId }
            if (review == null) {
                data.reviews += Review(nextReviewId.incrementAndGet(), visitId, member.clientId, rating, text, LocalDateTime.now())
            } else {
                review.rating = rating
                review.text = text
                review.created = LocalDateTime.now()
            }
            backend.ok(null)
        }
        backend.route("DELETE", "/connect/rest/reviews/(\\d+)") { call ->
            val review = ownReview(call)
            data.reviews -= review
            backend.ok(null)
        }
        backend.route("POST", "/connect/rest/reviews/(\\d+)/(helpful|nothelpful)") { call ->
            val member = member(call)
            val review = review(call)
            if (review.clientId == member.clientId) throw BackendError(403, "own_review", "You cannot vote on your own review")
            if (review.votes.containsKey(member.clientId)) throw BackendError(409, "already_voted", "You have voted on this review")
            val helpful = call.groups[1] == "helpful"
            review.votes[member.clientId] = helpful
            if (helpful) review.upVotes++ else review.downVotes++
            backend.ok(null)
        }
    }

    private fun member(call: StudioBackend.Call): Client =
        identity.clientOf(call) ?: throw BackendError(401, "unauthorized", "Not signed in")

    private fun review(call: StudioBackend.Call): Review =
        data.reviews.firstOrNull { it.id == call.groups[0].toLong() } ?: throw BackendError(404, "unknown_review", "No such review")

    private fun ownReview(call: StudioBackend.Call): Review {
        val member = member(call)
        return review(call).takeIf { it.clientId == member.clientId } ?: throw BackendError(403, "forbidden", "Not your review")
    }

    /** A review as Connect REST sends it, with its visit's class, teacher, studio and member. */
    private fun rating(review: Review): Map<String, Any?> {
        val visit = data.visits.first { it.id == review.visitId }
        val studio = data.studios.first { it.siteId == visit.siteId }
        val client = data.clients.first { it.clientId == review.clientId && it.siteId == visit.siteId }
        val staff = data.schedule.staff.firstOrNull { it.id == visit.staffId }
        return mapOf(
            "id" to review.id, "rating" to review.rating, "reviewTypeId" to 1, "reviewText" to review.text,
            "reviewResponse" to review.response?.let {
                mapOf("id" to review.id, "reviewId" to review.id, "responseText" to it,
                    "dateResponded" to date(review.responded ?: review.created), "deleted" to false)
            },
            "createdDate" to date(review.created), "upVotes" to review.upVotes, "downVotes" to review.downVotes,
            "siteId" to studio.siteId, "locationId" to studio.locationId, "masterLocationId" to studio.gymId,
            "staffId" to visit.staffId, "staffName" to staff?.name, "userId" to client.userId,
            "userFirstName" to client.firstName, "userLastName" to client.lastName, "visitId" to visit.id,
            "visitName" to visit.name,
        )
    }

    private fun date(time: LocalDateTime) = time.atZone(ZoneId.systemDefault()).toInstant().toString()
}
