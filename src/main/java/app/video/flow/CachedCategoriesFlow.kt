package app.video.flow

import app.video.model.CategoryResult
import com.galrelor.videoplayer.data.cache.entity.CachedVideoItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps the cached categories of a studio to [CategoryResult]s, emitting an empty list when there are none.
 */
class CachedCategoriesFlow(private val flow: Flow<List<CachedVideoItem>>) : Flow<List<CategoryResult>> {
    override suspend fun collect(collector: FlowCollector<List<CategoryResult>>) {
        flow.collect(CachedCategoriesCollector(collector, this))
    }
}
