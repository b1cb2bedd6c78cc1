/*
 * Declares Retrofit suspend calls that read one studio's videos: categories, faceted collections,
 * a paged list and one video by id. Every path fills in studioId, and the list calls default
 * filter to "ready"; results arrive already converted, so a non-2xx reply throws instead.
 */
package app.video.tokenrefresh

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import video.model.FacetedVideos
import video.model.Video2
import video.model.VideoCategoriesResponse
import video.model.VideoPage

interface VideoService {
    @GET("network/{studioId}/videos/categories")
    suspend fun getCategories(@Path("studioId") studioId: Long, @Query("filter") filter: String = "ready"): VideoCategoriesResponse

    /**
     * Retrofit sends each categoryIds entry as its own repeated query parameter, so an empty list
     * adds none.
     */
    @GET("network/{studioId}/videos/faceted")
    suspend fun getVideoCollections(
        @Path("studioId") studioId: Long,
        @Query("offset") offset: Int = 0,
        @Query("limit") limit: Int = 0,
        @Query("categoryIds") categoryIds: List<String>,
        @Query("filter") filter: String = "ready"): FacetedVideos

    /**
     * A null categoryId or difficultyId leaves that parameter out of the URL.
     */
    @GET("network/{studioId}/videos")
    suspend fun getVideos(
        @Path("studioId") studioId: Long,
        @Query("offset") offset: Int = 0,
        @Query("limit") limit: Int = 0,
        @Query("categoryId") categoryId: String? = null,
        @Query("difficultyId") difficultyId: String? = null,
        @Query("filter") filter: String = "ready"): VideoPage

    @GET("network/{studioId}/videos/{videoId}")
    suspend fun getVideo(
        @Path("studioId") studioId: Long,
        @Path("videoId") videoId: String): Video2
}
