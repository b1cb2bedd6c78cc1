/*
 * Ignores the typed constraint, so every filter pass returns the base class's createResults output
 * whatever text was entered.
 */
package com.weldaza.fma.asyncsupport

class SimpleSimilarityFilter<T : Any>(
    getOriginalValues: () -> List<AutoCompleteAdapter.Item<T>>,
    onFilterResults: (List<SimilarityFilter2.SimilarityResult<T>>) -> Unit
) : SimilarityFilter2<T>(getOriginalValues, onFilterResults) {

    override fun filterItems(constraint: CharSequence): List<SimilarityResult<T>> {
        return createResults()
    }
}
