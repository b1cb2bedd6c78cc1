/*
 * Hosts LocationPickerFragment in the activity's fragment container.
 */
package com.weldaza.fma.views

import android.os.Bundle
import com.weldaza.fma.feature.common.activity.BmaAppCompatActivity
import com.weldaza.fma.feature.location.LocationPickerFragment
import com.weldaza.willowlondon.R

/**
 * First run: the member picks the studio the app opens with.
 */
class InitLocationActivity : BmaAppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_init_location)
        // The picker is added only on first creation. After recreation the fragment manager
        // restores it, and replacing it again would lose its state.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragment_container, LocationPickerFragment())
                .commit()
        }
    }
}
