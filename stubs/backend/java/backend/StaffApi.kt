// Stand-in for the studio's staff service (/Users/Staff): the site's teachers asked for, from the schedule's staff.
package backend

class StaffApi(private val backend: StudioBackend, private val identity: IdentityApi) {
    private val schedule = backend.data.schedule

    fun register() {
        backend.route("GET", "/Users/Staff") { call ->
            identity.clientOf(call)
            val siteId = call.header("SiteId")?.toIntOrNull()
            val ids = call.request.requestUrl?.queryParameterValues("request.staffIds").orEmpty().mapNotNull { it?.toLongOrNull() }
            backend.ok(schedule.staff.filter { it.siteId == siteId && it.id in ids }.map {
                mapOf("Id" to it.id, "FirstName" to it.firstName, "LastName" to it.lastName, "ImageUrl" to "",
                    "Bio" to it.bio, "IsAssistant" to false)
            })
        }
    }
}
