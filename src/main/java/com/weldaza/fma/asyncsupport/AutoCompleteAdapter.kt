/*
 * Backs an AutoCompleteTextView as its adapter, filter source and validator at once. updateItems
 * fills the candidate pool held in filteredItems, and the lazily built filter scores that pool
 * against the typed text. Its callback then replaces allItems, which is the list that getCount,
 * getItem and getView show. isValid checks text against the pool's display strings. fixText asks
 * the same filter for the highest scoring item, passes that item's value to afterValidationAutoFix
 * and returns its display string.
 */
package com.weldaza.fma.asyncsupport

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import android.widget.BaseAdapter
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import java.util.Locale
import org.apache.commons.text.similarity.JaroWinklerSimilarity
import org.apache.commons.text.similarity.SimilarityScore

class AutoCompleteAdapter<T : Any>(
    private val layoutInflater: LayoutInflater,
    @LayoutRes private val layoutResId: Int,
    @IdRes private val textViewResId: Int = 0,
    items: MutableList<Item<T>> = mutableListOf(),
    matcher: SimilarityScore<Double>? = JaroWinklerSimilarity(),
    threshold: Double = 0.7,
    private val afterValidationAutoFix: (value: T?) -> Unit = {}
) : BaseAdapter(), Filterable, AutoCompleteTextView.Validator {

    // Equality and hashing cover the value, the display string and the matching strings, so two
    // items built from the same three inputs compare equal.
    class Item<T : Any>(
        private val item: T,
        val displayString: String,
        val matchingStrings: List<String>
    ) {
        val itemValue: T
            get() = item

        /**
         * These strings are uppercased once, in the default locale, at construction, so
         * SimilarityFilter can compare them with an uppercased query without case differences.
         */
        val upperMatchingStrings =
            matchingStrings.map { it.uppercase(Locale.getDefault()) }

        override fun toString(): String {
            return displayString
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other is Item<*>) {
                return item == other.item && displayString == other.displayString && matchingStrings == other.matchingStrings
            }
            return false
        }

        override fun hashCode(): Int {
            var result = item?.hashCode() ?: 0
            result = 31 * result + displayString.hashCode()
            result = 31 * result + matchingStrings.hashCode()
            return result
        }
    }

    // The caller's list is stored directly, without a copy, so every published filter result
    // clears and refills that same list.
    private val allItems: MutableList<Item<T>> = items
    private val filteredItems: MutableList<Item<T>> = items.toMutableList()
    private val lock = Any()

    // Similarity filter when a matcher is given, otherwise the simple filter.
    private val filterProvider =
        lazy<SimilarityFilter2<T>> {
            // Built on first use and kept afterwards, so matcher and threshold are fixed from then
            // on. Both branches share the same callback, which reports an empty result as
            // invalidated rather than changed.
            if (matcher != null) SimilarityFilter(
                matcher,
                threshold,
                { filteredItems },
                { results: List<SimilarityFilter2.SimilarityResult<T>> ->
                    allItems.clear()
                    allItems.addAll(results.map { it.item })
                    if (results.isNotEmpty())
                        notifyDataSetChanged()
                    else
                        notifyDataSetInvalidated()
                })
            else SimpleSimilarityFilter(
                { filteredItems },
                { results: List<SimilarityFilter2.SimilarityResult<T>> ->
                    allItems.clear()
                    allItems.addAll(results.map { it.item })
                    if (results.isNotEmpty())
                        notifyDataSetChanged()
                    else
                        notifyDataSetInvalidated()
                })
        }

    private fun bindView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = convertView ?: layoutInflater.inflate(layoutResId, parent, false)
        val textView =
            if (textViewResId == 0) view as? TextView else view.findViewById<TextView>(textViewResId)
        return textView?.run {
            text = getItem(position)?.displayString
            view
        } ?: error("The adapter requires the resource ID to be a TextView")
    }

    override fun getItem(position: Int): Item<T>? {
        // getOrNull returns null for an out-of-range position instead of throwing, and bindView
        // then sets null text.
        return allItems.getOrNull(position)
    }

    fun updateItems(newItems: Collection<Item<T>>) {
        // The list comparison is element-wise through Item.equals, so an equal collection causes
        // no refresh. Rows are read from allItems, which changes only when a filter result is
        // published.
        if (filteredItems != newItems) {
            synchronized(lock) {
                filteredItems.clear()
                filteredItems.addAll(newItems)
            }
            notifyDataSetChanged()
        }
    }

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getCount(): Int = allItems.size

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        return bindView(position, convertView, parent)
    }

    override fun getFilter(): Filter = currentFilter()

    override fun isValid(text: CharSequence?): Boolean {
        // The match is exact and case-sensitive against the pool. A null text becomes
        // contains(null), which is false.
        return filteredItems.map { it.displayString }.contains(text?.toString())
    }

    override fun fixText(invalidText: CharSequence?): CharSequence {
        // Attempt to find the closest valid option.
        // If there is nothing similar, the text is cleared.
        val bestMatch = currentFilter().bestMatch(invalidText)
        // This runs filtering synchronously on the calling thread. When nothing scores high
        // enough, the callback receives null and the text is cleared.
        val res = bestMatch?.item?.itemValue
        afterValidationAutoFix(res)
        return bestMatch?.item?.displayString ?: ""
    }

    override fun getAutofillOptions(): Array<CharSequence>? {
        // When the superclass offers nothing, the display strings of the rows currently shown are
        // used, and an empty list yields null.
        return super.getAutofillOptions()
            ?: if (allItems.isEmpty()) null else allItems.map { i -> i.displayString }
                .toTypedArray<CharSequence>()
    }

    fun currentFilter() = filterProvider.value
}
