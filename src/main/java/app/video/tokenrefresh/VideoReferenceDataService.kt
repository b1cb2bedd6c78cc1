package app.video.tokenrefresh

import retrofit2.Response
import retrofit2.http.GET
import video.model.ReferenceDataBody

/**
 * Retrofit service interface for fetching video reference data.
 *
 * This service fetches VideoPlayer specific data.
 * The BaseURL is configured separately in VideoModule.
 */
interface VideoReferenceDataService {

    @GET("reference_data/video")
    suspend fun getVideoReferenceData(): Response<ReferenceDataBody>
}
