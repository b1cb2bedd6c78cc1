/*
 * Maps a list of video collections to category items, giving the same studio id and pair to every
 * conversion.
 */
package app.video.flow

import androidx.arch.core.util.Function
import com.galrelor.videoplayer.data.cache.entity.VideoCollection
import app.video.model.CategoryItem
import app.video.model.mapping.toCategoryItem

internal class VideoCollectionMapper(private val studioId: Long,private val pair: Pair<*, *>) : Function<List<VideoCollection>, List<CategoryItem>> {
    override fun apply(input: List<VideoCollection>): List<CategoryItem> {
        // The result keeps the input's order and size, so an empty input gives an empty list.
        return input.map { i -> i.toCategoryItem(studioId, pair) }
    }
}
