package com.weldaza.fma.asyncsupport

class SimpleSimilarityFilter<T>(
    getOriginalValues: () -> List<AutoCompleteAdapter.Item<T>>,
    onFilterResults: (List<SimilarityFilter.SimilarityResult<T>>) -> Unit
) : SimilarityFilter<T>(getOriginalValues, onFilterResults) {

    override fun filterItems(constraint: CharSequence): List<SimilarityResult<T>> {
        return createResults()
    }
}
