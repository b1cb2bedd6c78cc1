// Stand-in for the studio's SOAP services (DataService, SiteService, ClientService): answers the operations the app
// calls with XML results built from the backend's data.
package backend

class SoapApi(private val backend: StudioBackend) {
    private val data = backend.data

    /** Operations and data functions other files answer: (site id, request body) to the result XML; (studio, params) to rows. */
    val operations = mutableMapOf<String, (Int?, String) -> String>()
    val functions = mutableMapOf<String, (Studio, Map<String, String>) -> List<Map<String, String>>>()

    fun register() {
        // Only the SOAPAction header picks the operation and the service name captured from the
        // path is never read, so any .asmx path answers every operation here, unlike an ASP.NET
        // .asmx service, which rejects a SOAPAction it does not define.
        backend.route("POST", "/soap/(\\w+)\\.asmx") { call ->
            val operation = call.header("SOAPAction").orEmpty().trim('"').substringAfterLast('/')
            val body = call.body
            val siteId = Regex("<SiteIDs>\\s*<int>(\\d+)</int>").find(body)?.groupValues?.get(1)?.toInt()
            val result = when (operation) {
                "FunctionDataXml" -> functionData(siteId, tag(body, "FunctionName"), params(body))
                "GetLocations" -> locations(siteId)
                "GetClients" -> clients(siteId, tag(body, "UserID"))
                "GetRequiredClientFields" -> success(operation, strings("RequiredClientFields", studio(siteId).requiredFields))
                "GetClientReferralTypes" -> success(operation, strings("ReferralTypes", studio(siteId).referralTypes))
                else -> operations[operation]?.invoke(siteId, body)
                    ?: throw BackendError(500, "unknown_operation", "Unknown SOAP operation $operation")
            }
            backend.xml(envelope(operation, result))
        }
    }

    fun tag(body: String, name: String) = Regex("<$name>([^<]*)</$name>").find(body)?.groupValues?.get(1)

    private fun params(body: String): Map<String, String> =
        Regex("<ParamName>([^<]*)</ParamName>\\s*<ParamValue>([^<]*)</ParamValue>").findAll(body)
            .associate { it.groupValues[1] to it.groupValues[2] }

    fun studio(siteId: Int?): Studio = data.studios.firstOrNull { it.siteId == siteId }
        ?: throw BackendError(500, "unknown_site", "No site $siteId")

    private fun functionData(siteId: Int?, function: String?, params: Map<String, String>): String {
        val studio = studio(siteId)
        val rows = when (function) {
            "GetLocationMBOSettings" -> listOf(
                mapOf("StudioLocale" to studio.locale, "StudioCountryCode" to studio.countryCode, "AllowSignup" to "true",
                    "ApptDirectConfirm" to "true", "ApptStartByBookTime" to "true", "SubsInRed" to "true")
            )
            "GetClientModeTabs" -> studio.tabs.mapIndexed { index, (name, kind) ->
                mapOf(
                    "TabID" to "${index + 1}", "Name" to name, "SortOrder" to "${index + 1}",
                    "IsReservation" to "${kind == "class"}", "IsEnrollment" to "${kind == "enrollment"}",
                    "IsAppointment" to "${kind == "appointment"}", "TypeGroupIDs" to "${index + 1}",
                )
            }
            "GetStudioBillingInfoRequired" -> {
                val client = params["@clientID"]?.let { id -> data.clients.firstOrNull { it.clientId == id } }
                if (client != null && !client.hasBillingInfo) listOf(mapOf("ID" to "1", "Name" to "MissingBillingInfo")) else emptyList()
            }
            else -> functions[function]?.invoke(studio, params)
                ?: throw BackendError(500, "unknown_function", "Unknown data function $function")
        }
        return success("FunctionDataXml", "<Results>" + rows.joinToString("") { row(it) } + "</Results>")
    }

    private fun locations(siteId: Int?): String {
        val studios = data.studios.filter { it.siteId == siteId }
        return success("GetLocations", "<Locations>" + studios.joinToString("") {
            "<Location>" + fields(
                "ID" to it.locationId, "SiteID" to it.siteId, "Name" to it.name, "Address" to it.address,
                "City" to it.city, "StateProvCode" to it.state, "Phone" to it.phone, "HasClasses" to true,
                "Latitude" to it.latitude, "Longitude" to it.longitude,
            ) + "</Location>"
        } + "</Locations>")
    }

    private fun clients(siteId: Int?, userId: String?): String {
        val client = data.clients.firstOrNull { it.siteId == siteId && it.userId.toString() == userId }
            ?: return "<GetClientsResult><Status>NotFound</Status><ErrorCode>101</ErrorCode>" +
                "<Message>No client at this site</Message></GetClientsResult>"
        return success("GetClients", "<Clients><Client>" + fields(
            "ID" to client.clientId, "FirstName" to client.firstName, "LastName" to client.lastName,
            "Email" to client.email, "Username" to client.email, "LiabilityRelease" to client.liabilityRelease,
        ) + fields(*data.clientProfiles[client.clientId].orEmpty().toList().toTypedArray()) + "</Client></Clients>")
    }

    fun success(operation: String, items: String) =
        "<${operation}Result><Status>Success</Status><ErrorCode>200</ErrorCode>$items</${operation}Result>"

    private fun strings(name: String, values: List<String>) =
        "<$name>" + values.joinToString("") { "<string>${escape(it)}</string>" } + "</$name>"

    private fun row(values: Map<String, String>) = "<Row>" + fields(*values.toList().toTypedArray()) + "</Row>"

    fun fields(vararg values: Pair<String, Any?>) =
        values.filter { it.second != null }.joinToString("") { (name, value) -> "<$name>${escape(value.toString())}</$name>" }

    private fun escape(text: String) = text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")

    private fun envelope(operation: String, result: String) =
        "<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\">" +
            "<soap:Body><${operation}Response xmlns=\"http://clients.mindbodyonline.com/api/0_5\">$result" +
            "</${operation}Response></soap:Body></soap:Envelope>"
}
