package com.weldaza.fma.feature.authentication

import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import com.weldaza.fma.feature.common.activity.BmaAppCompatActivity
import com.weldaza.willowlondon.R

/**
 * Signing in (or creating an account): the login graph, started at the screen the intent's [StartMode] names. The
 * screens end the activity with RESULT_OK once the member is signed in, which returns them to where they started it.
 */
class AuthenticationActivity : BmaAppCompatActivity() {

    /** Where the member starts: the sign-in form, or creating an account. */
    enum class StartMode { LOGIN, CREATE_ACCOUNT }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_authentication)
        if (savedInstanceState == null) {
            val host = supportFragmentManager.findFragmentById(R.id.authentication_nav_host) as NavHostFragment
            val graph = host.navController.navInflater.inflate(R.navigation.login_nav)
            when (AuthenticationArgs.fromBundle(intent.extras ?: Bundle()).launchMode) {
                StartMode.LOGIN -> graph.startDestination = R.id.loginFragment
                // creating an account is the graph's own start
                StartMode.CREATE_ACCOUNT -> Unit
            }
            host.navController.setGraph(graph, intent.extras)
        }
    }
}
