package app.video.flow

import com.galrelor.videoplayer.data.cache.CacheChecks
import com.galrelor.videoplayer.data.cache.entity.CachedVideoItem
import video.model.CategoryItem
import video.model.mapper.toCategoryItem
import kotlinx.coroutines.flow.FlowCollector

class CachedCategoriesCollector(
    private val collector: FlowCollector<List<CategoryItem>>,
    flow: CachedCategoriesFlow
) : FlowCollector<List<CachedVideoItem>> {
    override suspend fun emit(value: List<CachedVideoItem>) {
        collector.emit(if (CacheChecks.isEmpty(value.map { it.id })) emptyList() else value.map { it.toCategoryItem() })
    }
}
