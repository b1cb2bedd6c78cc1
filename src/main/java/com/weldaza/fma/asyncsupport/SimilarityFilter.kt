/*
 * Filtering goes through SimilarityFilter2. performFiltering returns every item with zero scores
 * for blank text and otherwise delegates to filterItems. publishResults hands the list to the
 * callback, and bestMatch reuses performFiltering to pick the top score. SimilarityFilter scores
 * each uppercased matching string against the uppercased query, and an item's score is its best
 * string score.
 */
package com.weldaza.fma.asyncsupport

import android.widget.Filter
import java.util.Locale
import org.apache.commons.text.similarity.SimilarityScore
import org.apache.commons.text.similarity.SimilarityScoreFrom

class SimilarityFilter<T : Any>(
    private val matcher: SimilarityScore<Double>,
    private val threshold: Double,
    getOriginalValues: () -> List<AutoCompleteAdapter.Item<T>>,
    onFilterResults: (filteredValues: List<SimilarityFilter2.SimilarityResult<T>>) -> Unit
) : SimilarityFilter2<T>(getOriginalValues, onFilterResults) {
    override fun filterItems(constraint: CharSequence): List<SimilarityResult<T>> {
        val uppercaseQuery = constraint.toString().uppercase(Locale.getDefault())

        val results: List<SimilarityResult<T>> = getOriginalValues().map { item ->
            val matches = item.upperMatchingStrings.associateWith {
                // A string that contains the query gets s + (1 - s * 0.5). For a matcher score s
                // of 0.6 that gives 1.3, and for 0 it gives 1.0, so for scores between 0 and 1 a
                // containing string always reaches the 0.9 tier.
                val normalizedLevenshtein = SimilarityScoreFrom(matcher, uppercaseQuery).apply(it)
                if (it.contains(uppercaseQuery))
                    normalizedLevenshtein + (1 - normalizedLevenshtein * 0.5)
                else
                    normalizedLevenshtein
            }

            SimilarityResult(item, matches)
        }

        // There are two tiers. If any item reaches 0.9, only those items are kept; otherwise items
        // strictly above threshold are kept. With a threshold of 0.7, scores 1.2 and 0.8 keep only
        // 1.2, while scores 0.8 and 0.6 keep only 0.8.
        return results.filter { it.score >= 0.9 }.toMutableList().let {
            if (it.isEmpty())
                results.filter {
                    it.score > threshold
                }.toMutableList()
            else
                it
        }
    }
}

abstract class SimilarityFilter2<T : Any>(
    protected val getOriginalValues: () -> List<AutoCompleteAdapter.Item<T>>,
    private val onFilterResults: (List<SimilarityResult<T>>) -> Unit
) : Filter() {

    /**
     * With blank text, every pool item is returned with zero scores, so the whole pool is listed.
     */
    protected fun createResults(): List<SimilarityResult<T>> {
        return getOriginalValues().map {
            SimilarityResult(
                item = it,
                matchScores = it.matchingStrings.associateWith { 0.0 },
                score = 0.0
            )
        }
    }

    /**
     * Filtering runs synchronously and does not publish its result. The method returns null for an
     * empty result, and on a tied score maxByOrNull keeps the first item.
     */
    open fun bestMatch(sequence: CharSequence?): SimilarityResult<T>? {
        return (performFiltering(sequence)
            .values as List<SimilarityResult<T>>)
            .maxByOrNull { it.score }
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

    data class SimilarityResult<T : Any>(
        val item: AutoCompleteAdapter.Item<T>,
        val matchScores: Map<String, Double>,
        val score: Double = matchScores.values.maxOrNull() ?: 0.0
    )
}
