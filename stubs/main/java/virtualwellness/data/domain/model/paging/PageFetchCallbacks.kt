// Stand-in for the maker's virtual wellness (video) library (virtualwellness.data.domain.model.paging): which page of a list to fetch next.
package virtualwellness.data.domain.model.paging

/**
 * Keeps where fetching a list page by page stands: pages hold [pageSize] items, [nextOffset] is where the next
 * page starts and [isComplete] is set once a page came back short.
 */
class PageFetchCallbacks(val pageSize: Int) {

    var nextOffset: Int = 0
        private set

    var isComplete: Boolean = false
        private set

    /** Starts again from the first page. */
    fun reset() {
        nextOffset = 0
        isComplete = false
    }

    /** The indexes of the next page's items within a list of [total] items. */
    fun nextPage(total: Int): IntRange = nextOffset until minOf(nextOffset + pageSize, total)

    /** Records that a page of [count] items was fetched. */
    fun onPageFetched(count: Int) {
        nextOffset += count
        if (count < pageSize) isComplete = true
    }
}
