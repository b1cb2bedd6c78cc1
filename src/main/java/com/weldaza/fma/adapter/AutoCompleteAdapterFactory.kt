/*
 * Builds a new AutoCompleteAdapter each time it is invoked, from the host fragment's layout
 * inflater and the stored layout ids, item list, similarity matcher, threshold and
 * after-validation callback. Because the class is itself a `() -> AutoCompleteAdapter<Any>`,
 * callers can hold it as a supplier and create adapters on demand.
 */
package com.weldaza.fma.adapter

import androidx.fragment.app.Fragment
import com.weldaza.fma.asyncsupport.AutoCompleteAdapter
import org.apache.commons.text.similarity.SimilarityScore

class AutoCompleteAdapterFactory(private val fragment: Fragment,
                                 private val resource: Int,
                                 private val textViewResourceId: Int,
                                 private val items: MutableList<AutoCompleteAdapter.Item<Any>>,
                                 private val filterSimilarityMatcher: SimilarityScore<Double>?,
                                 private val filterSimilarityThreshold: Double,
                                 private val afterValidationAutoFix: (Any?) -> Unit = {}) : () -> AutoCompleteAdapter<Any> {
    override fun invoke(): AutoCompleteAdapter<Any> {
        // The inflater is read from the fragment at call time, not at construction, so the factory
        // can exist early, but invoke must wait until the fragment can supply an inflater.
        return AutoCompleteAdapter(fragment.layoutInflater,
                resource,
                textViewResourceId,
                items,
                filterSimilarityMatcher,
                filterSimilarityThreshold,
                afterValidationAutoFix)
    }
}
