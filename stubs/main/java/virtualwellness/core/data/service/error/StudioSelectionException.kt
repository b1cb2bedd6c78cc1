// Stand-in for the maker's virtual wellness (video) library (virtualwellness.core.data.service.error): no studio can be selected.
package virtualwellness.core.data.service.error

class StudioSelectionException(message: String) : Exception(message)
