package com.weldaza.fma.adapter

import androidx.fragment.app.Fragment
import com.weldaza.fma.asyncsupport.AutoCompleteAdapter

class AutoCompleteAdapterFactory(private val fragment: Fragment,
                                 private val resource: Int,
                                 private val textViewResourceId: Int,
                                 private val items: List<Any>,
                                 private val filterSimilarityMatcher: h.a.a.a.a.b?,
                                 private val filterSimilarityThreshold: Double,
                                 private val afterValidationAutoFix: ((String) -> Unit)?) : () -> AutoCompleteAdapter<Any> {
    override fun invoke(): AutoCompleteAdapter<Any> {
        return AutoCompleteAdapter(fragment.layoutInflater,
                resource,
                textViewResourceId,
                items,
                filterSimilarityMatcher,
                filterSimilarityThreshold,
                afterValidationAutoFix)
    }
}
