package app.video.flow

import app.video.model.CategoryOrder
import app.video.model.CategoryResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits the cached categories of the studio; when none are cached, the [repository] loads them sorted by [sortBy].
 */
class StudioCategoriesFlow(
    private val flow: Flow<List<CategoryResult>>,
    internal val repository: VirtualWellnessRepositoryImpl,
    internal val sortBy: List<Pair<CategoryOrder, Boolean>>
) : Flow<List<CategoryResult>> {
    override suspend fun collect(collector: FlowCollector<List<CategoryResult>>) {
        flow.collect(StudioCategoriesCollector(collector, this))
    }
}
