package app.video.flow

import video.model.CategoryItem
import kotlinx.coroutines.flow.FlowCollector

class StudioCategoriesCollector(
    private val collector: FlowCollector<List<CategoryItem>>,
    private val flow: StudioCategoriesFlow
) : FlowCollector<List<CategoryItem>> {
    override suspend fun emit(value: List<CategoryItem>) {
        if (value.isNotEmpty()) {
            collector.emit(value)
        } else {
            collector.emit(flow.repository.fetchStudioCategories(flow.studioIds))
        }
    }
}
