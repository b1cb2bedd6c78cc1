// Placeholder until the sign-in screens (issue 8) bring the real activity: only the start modes the Video tab's
// signed-out actions name. The lead replaces it with the real AuthenticationActivity when merging.
package com.weldaza.fma.feature.authentication

import androidx.appcompat.app.AppCompatActivity

class AuthenticationActivity : AppCompatActivity() {
    enum class StartMode { LOGIN, CREATE_ACCOUNT }
}
