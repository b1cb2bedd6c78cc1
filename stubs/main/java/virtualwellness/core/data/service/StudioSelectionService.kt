// Stand-in for the maker's virtual wellness (video) library (virtualwellness.core.data.service): tells the library which studio's videos to show.
package virtualwellness.core.data.service

import virtualwellness.core.data.service.error.StudioSelectionException

interface StudioSelectionService {

    /** The id of the studio whose videos are shown; throws when no studio can be selected. */
    @Throws(StudioSelectionException::class)
    suspend fun getSelectedStudioId(): Long
}
