package com.weldaza.fma.feature.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/** The profile's wallet tab. */
class WalletFragment : BmaFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(com.weldaza.willowlondon.R.layout.fragment_profile_list, container, false)

    companion object {
        fun newInstance(): WalletFragment = WalletFragment()
    }
}
