/*
 * Holds process-wide React Native screen state: a flag for whether the app is React Native, read
 * once from the Pendo options, plus the root tag and screen name that newScreenIdentified records
 * before tracking the screen and dispatching a resume event.
 */
package sdk.pendo.io.sdk.react

import com.trello.rxlifecycle3.android.ActivityEvent

import sdk.pendo.io.Pendo
import sdk.pendo.io.listeners.LifecycleEventDispatcher
import sdk.pendo.io.n2.ScreenTracker

object RNStateManager {

    var rnnClickDelayMs = 500L

    @Volatile
    var rootTag = -1

    @Volatile
    var screenName: String? = null

    private var mIsRNApp: Boolean? = null

    fun isRNApp(): Boolean {
        // The result is cached after the first call, so options set later are not seen; with no
        // options the app counts as non-RN.
        if(mIsRNApp == null) {
            mIsRNApp = if (Pendo.getPendoOptions() != null) {
                Pendo.getPendoOptions().isRNApp == true
            } else {
                false
            }
        }
        return mIsRNApp as Boolean
    }

    fun isRnAppAndRootTagValid():Boolean {
        return isRNApp() && rootTag > 0
    }

    fun newScreenIdentified(rnScreenName: String?, rnRootTag: Int) {
        if(isRNApp() && rnRootTag > 0 && rnScreenName != null) {
            rootTag = rnRootTag
            screenName = rnScreenName
            ScreenTracker.tracker.trackScreen(rnScreenName)
            // Notify New Screen Event
            LifecycleEventDispatcher.getInstance().dispatch(ActivityEvent.RESUME)
        }
    }

}
