/*
 * Converts each received list of cached video items into category results. Each upstream list
 * gives exactly one downstream emission.
 */
package app.video.flow

import com.galrelor.videoplayer.data.cache.CacheChecks
import com.galrelor.videoplayer.data.cache.entity.CachedVideoItem
import app.video.model.CategoryResult
import app.video.model.mapping.toCategoryResult
import kotlinx.coroutines.flow.FlowCollector

class CachedCategoriesCollector(
    private val collector: FlowCollector<List<CategoryResult>>,
    flow: CachedCategoriesFlow
) : FlowCollector<List<CachedVideoItem>> {
    override suspend fun emit(value: List<CachedVideoItem>) {
        // When CacheChecks.isEmpty judges the list's ids empty, an empty list goes downstream and
        // the items are not mapped.
        collector.emit(if (CacheChecks.isEmpty(value.map { it.id })) emptyList() else value.map { it.toCategoryResult() })
    }
}
