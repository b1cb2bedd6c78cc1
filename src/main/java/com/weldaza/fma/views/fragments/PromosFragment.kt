/*
 * Shows one promotion's title and description on a page: newInstance stores the Promo in the
 * fragment's arguments, and onViewCreated reads it back and fills the two text views, so a page
 * the system rebuilds from its arguments shows the same promo.
 */
package com.weldaza.fma.views.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import com.weldaza.fma.model.Promo
import com.weldaza.willowlondon.R

/**
 * One promotion, a page of [PromosPagerFragment].
 */
class PromosFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_promo, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // newInstance is what sets this key; if the argument is missing the cast throws.
        val promo = requireArguments().getSerializable(ARG_PROMO) as Promo
        ViewCompat.requireViewById<TextView>(view, R.id.promo_title).text = promo.title
        ViewCompat.requireViewById<TextView>(view, R.id.promo_description).text = promo.description
    }

    companion object {
        private const val ARG_PROMO = "PromosFragment.ARG_PROMO"

        fun newInstance(promo: Promo): PromosFragment = PromosFragment().apply { arguments = bundleOf(ARG_PROMO to promo) }
    }
}
