package app.video.domain

/**
 * Picks the difficulty level named by id or name out of the loaded reference data.
 */
object DownloadedVideoFactory {
    fun create(difficulties: List<DownloadedVideo>, difficultyName: String?): DownloadedVideo? =
        difficulties.firstOrNull { it.id == difficultyName || it.name == difficultyName }
}
