/*
 * Joins the user information stream with the visit count availability stream into one combined
 * state, falling back to Unavailable when the visit count fails.
 */
package com.weldaza.fma.feature.profile.interactor

import com.weldaza.fma.model2.FlowQuery
import com.weldaza.fma.model2.UserEntity
import com.weldaza.fma.feature.profile.domain.AvailabilityState
import com.weldaza.fma.feature.profile.domain.UserInfoWithVisitCountState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine

class GetUserInfoWithVisitCount(
    private val getUserInformation: GetUserInformation,
    private val getVisitsCountState: GetVisitsCountState
) : FlowQuery<Unit, UserInfoWithVisitCountState> {

    /**
     * The input is never read, so null and Unit give the same stream.
     */
    override fun invoke(input: Unit?): Flow<UserInfoWithVisitCountState> {
        // catch sits before combine, so only visit count errors become Unavailable while user
        // information errors still reach the collector; combine emits nothing until both streams
        // have emitted once.
        return getVisitsCountState.invoke()
            .catch {
                // A failing visit count must not break the user info stream
                emit(AvailabilityState.Unavailable)
            }
            .combine(getUserInformation.invoke()) { visitCountState: AvailabilityState, userInfo: UserEntity ->
                UserInfoWithVisitCountState(
                    userEntity = userInfo,
                    visitsCountState = visitCountState
                )
            }
    }

}
