package com.weldaza.fma.asyncsupport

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

        val results: List<SimilarityResult<T>> = originalValues().map { item ->
            val matches = item.upperMatchingStrings.associateWith {
                val normalizedLevenshtein = SimilarityScoreFrom(matcher, uppercaseQuery).apply(it)
                if (it.contains(uppercaseQuery))
                    normalizedLevenshtein + (1 - normalizedLevenshtein * 0.5)
                else
                    normalizedLevenshtein
            }

            SimilarityResult(item, matches)
        }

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
