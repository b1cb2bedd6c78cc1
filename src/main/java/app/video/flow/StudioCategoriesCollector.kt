/*
 * Forwards non-empty category lists unchanged. An empty list is replaced by the remote studio
 * categories.
 */
package app.video.flow

import app.video.model.CategoryResult
import kotlinx.coroutines.flow.FlowCollector

class StudioCategoriesCollector(
    private val collector: FlowCollector<List<CategoryResult>>,
    private val flow: StudioCategoriesFlow
) : FlowCollector<List<CategoryResult>> {
    override suspend fun emit(value: List<CategoryResult>) {
        if (value.isNotEmpty()) {
            collector.emit(value)
        } else {
            // The lookup uses the flow's sortBy. An exception thrown by this suspend call
            // propagates out of emit.
            collector.emit(flow.repository.getRemoteStudioCategories(flow.sortBy))
        }
    }
}
