package app.video.model

/**
 * Where the repository reads from.
 */
sealed class PagedListSource {
    /** The cache only. */
    object Local : PagedListSource()

    /** The cache, and the network when the cache has nothing. */
    object Remote : PagedListSource()

    /**
     * The network; the result is cached unless [skipCaching] is set.
     */
    class VideoFetchOptions(val skipCaching: Boolean = false) : PagedListSource()
}
