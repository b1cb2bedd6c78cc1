package com.weldaza.fma.asyncsupport

import android.widget.Filter

abstract class SimilarityFilter<T>(
    protected val getOriginalValues: () -> List<AutoCompleteAdapter.Item<T>>,
    private val onFilterResults: (List<SimilarityResult<T>>) -> Unit
) : Filter() {

    protected fun createResults(): List<SimilarityResult<T>> {
        return getOriginalValues().map {
            SimilarityResult(
                item = it,
                matchScores = it.matchingStrings.associateWith { 0.0 },
                score = 0.0
            )
        }
    }

    open fun bestMatch(sequence: CharSequence?): SimilarityResult<T>? {
        return (performFiltering(sequence)
            .values as List<SimilarityResult<T>>)
            .maxBy { it.score }
    }

    abstract fun filterItems(constraint: CharSequence): List<SimilarityResult<T>>

    override fun performFiltering(constraint: CharSequence?): FilterResults {
        val filteredItems: List<SimilarityResult<T>> = when {
            constraint.isNullOrBlank() -> createResults()
            else -> filterItems(constraint)
        }
        return FilterResults().apply {
            count = filteredItems.size
            values = filteredItems
        }
    }

    override fun publishResults(constraint: CharSequence?, results: FilterResults) {
        onFilterResults(results.values as List<SimilarityResult<T>>)
    }

    data class SimilarityResult<T>(
        val item: AutoCompleteAdapter.Item<T>,
        val matchScores: Map<String, Double>,
        val score: Double = matchScores.values.max() ?: 0.0
    )
}
