package com.weldaza.fma.asyncsupport

import java.util.Locale

class SimilarityFilter<T : Any>(
    private val matcher: h.a.a.a.a.b<Double>,
    private val threshold: Double,
    getOriginalValues: () -> List<AutoCompleteAdapter.Item<T>>,
    onFilterResults: (filteredValues: List<SimilarityFilter2.SimilarityResult<T>>) -> Unit
) : SimilarityFilter2<T>(getOriginalValues, onFilterResults) {
    override fun filterItems(constraint: CharSequence): List<SimilarityResult<T>> {
        val uppercaseQuery = constraint.toString().uppercase(Locale.getDefault())

        val results: List<SimilarityResult<T>> = originalValues().map { item ->
            val matches = item.upperMatchingStrings.associateWith {
                val normalizedLevenshtein = h.a.a.a.a.c(matcher, uppercaseQuery).a(it)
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
