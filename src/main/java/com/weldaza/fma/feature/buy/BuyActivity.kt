package com.weldaza.fma.feature.buy

import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import com.weldaza.fma.feature.common.activity.BmaAppCompatActivity
import com.weldaza.willowlondon.R

/**
 * Buying a pass or service: the buy graph, started with the intent's extras (e.g. the class to buy for); with
 * `useSoapVersion` it starts on the SOAP services list ([com.weldaza.fma.views.fragments.BuyServicesFragment]).
 */
class BuyActivity : BmaAppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_buy)
        if (savedInstanceState == null) {
            val host = supportFragmentManager.findFragmentById(R.id.buy_nav_host) as NavHostFragment
            val graph = host.navController.navInflater.inflate(R.navigation.buy_activity_nav)
            if (intent.getBooleanExtra("useSoapVersion", false)) graph.startDestination = R.id.buyServicesFragment
            host.navController.setGraph(graph, intent.extras)
        }
    }
}
