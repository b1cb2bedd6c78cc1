// Stand-in for the studio's on-demand video service (the video library's reference data and each studio's videos,
// categories, pages and streams), which can't be had: answers from the in-memory videos of StudioData.
package backend

class VideoApi(private val backend: StudioBackend, private val identity: IdentityApi) {
    private val data = backend.data

    fun register() {
        backend.route("GET", "/reference/reference_data/video") { call ->
            identity.clientOf(call)
            backend.ok(mapOf(
                "categories" to data.videoCategories.map { (id, name) -> mapOf("id" to id, "name" to name, "description" to "$name classes") },
                "difficulties" to data.videoDifficulties.map { (id, name) -> mapOf("id" to id, "name" to name) },
            ))
        }
        backend.route("GET", "/wellness/network/(\\d+)/videos/categories") { call ->
            val videos = studioVideos(call)
            backend.ok(mapOf("aggregateVideoCategoryData" to videos.groupBy { it.categoryId }.map { (id, list) ->
                mapOf("categoryId" to id, "videoCount" to list.size)
            }, "responseDetails" to mapOf("isSuccess" to true)))
        }
        backend.route("GET", "/wellness/network/(\\d+)/videos/faceted") { call ->
            val videos = studioVideos(call)
            val ids = call.request.requestUrl?.queryParameterValues("categoryIds").orEmpty()
            backend.ok(mapOf("collections" to ids.map { id ->
                val inCategory = videos.filter { it.categoryId == id }
                mapOf("categoryId" to id, "videos" to page(call, inCategory).map { json(call, it) }, "total" to inCategory.size)
            }, "responseDetails" to mapOf("isSuccess" to true)))
        }
        backend.route("GET", "/wellness/network/(\\d+)/videos") { call ->
            val videos = studioVideos(call).filter { video ->
                call.query("categoryId").let { it == null || it == video.categoryId } &&
                    call.query("difficultyId").let { it == null || it == video.difficultyId }
            }
            backend.ok(mapOf("payload" to mapOf("videos" to page(call, videos).map { json(call, it) }, "total" to videos.size),
                "responseDetails" to mapOf("isSuccess" to true)))
        }
        backend.route("GET", "/wellness/network/(\\d+)/videos/([^/]+)") { call ->
            val video = studioVideos(call).firstOrNull { it.id == call.groups[1] }
                ?: throw BackendError(404, "unknown_video", "No video ${call.groups[1]}")
            backend.ok(mapOf("video" to json(call, video), "responseDetails" to mapOf("isSuccess" to true)))
        }
        backend.route("GET", "/wellness/stream/([^/]+)\\.mp4") { call ->
            data.videos.firstOrNull { it.id == call.groups[0] } ?: throw BackendError(404, "unknown_video", "No video")
            // The body is a short line of text labelled video/mp4, not MP4 data, so a player given
            // this stream address gets nothing it can decode.
            okhttp3.mockwebserver.MockResponse().setHeader("Content-Type", "video/mp4").setBody("stand-in stream ${call.groups[0]}")
        }
    }

    /** The signed-in member's studio's videos, newest first; 401 without a member token, 403 for another site's member. */
    private fun studioVideos(call: StudioBackend.Call): List<StudioVideo> {
        val member = identity.clientOf(call) ?: throw BackendError(401, "unauthorized", "Not signed in")
        val siteId = call.groups[0].toInt()
        if (data.studios.none { it.siteId == siteId }) throw BackendError(404, "unknown_site", "No site $siteId")
        if (member.siteId != siteId) throw BackendError(403, "forbidden", "Videos are for the studio's members")
        return data.videos.filter { it.siteId == siteId }.sortedByDescending { it.created }
    }

    private fun page(call: StudioBackend.Call, videos: List<StudioVideo>): List<StudioVideo> {
        val offset = call.query("offset")?.toIntOrNull() ?: 0
        val limit = call.query("limit")?.toIntOrNull()?.takeIf { it > 0 } ?: videos.size
        return videos.drop(offset).take(limit)
    }

    private fun json(call: StudioBackend.Call, video: StudioVideo): Map<String, Any?> {
        val base = call.request.requestUrl!!.newBuilder().query(null)
        val stream = base.encodedPath("/wellness/stream/${video.id}.mp4").build().toString()
        val thumbnail = base.encodedPath("/wellness/thumbnail/${video.id}.jpg").build().toString()
        return mapOf(
            "id" to video.id, "status" to "ready", "createDate" to video.created, "lastModified" to video.created,
            "userSuppliedMetaData" to mapOf(
                "videoId" to video.id, "title" to video.title, "description" to video.description,
                "categoryId" to video.categoryId, "difficultyId" to video.difficultyId, "instructor" to video.instructor,
                "visibilityId" to "members", "selectedThumbnail" to thumbnail,
            ),
            "pipelineGeneratedMetaData" to mapOf(
                "mp4Urls" to listOf(stream), "thumbNailUrl" to listOf(thumbnail), "inputRotate" to "0",
                "srcWidth" to 1920, "srcHeight" to 1080, "frameCaptureWidth" to 1920, "frameCaptureHeight" to 1080,
            ),
            "sourceMediaInfo" to mapOf("srcFile" to "${video.id}.mp4", "durationInSeconds" to video.durationSeconds),
            "favorites" to 0,
        )
    }
}
