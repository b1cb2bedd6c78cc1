package app.video.model

/**
 * What videos are sorted by.
 */
enum class SortKey {
    CREATED,
    MODIFIED,
    POPULARITY
}
