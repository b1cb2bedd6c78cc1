// Stand-in for the studio's backend: the member's profile. The SOAP client service's AddOrUpdateClients updates the
// member's client record (the names on Client, the rest in StudioData.clientProfiles) and answers the record; Connect's
// user endpoint (PUT /connect/rest/user/{id}) takes the member's account details; the site's file upload
// (/connect/rest/site/files) takes the member's signed liability waiver, which records their agreement to it.
package backend

class ProfileApi(private val backend: StudioBackend, private val identity: IdentityApi, private val soap: SoapApi) {
    private val data = backend.data

    fun register() {
        soap.operations["AddOrUpdateClients"] = { siteId, body -> updateClient(siteId, body) }
        backend.route("PUT", "/connect/rest/user/(\\d+)") { call ->
            val member = identity.clientOf(call) ?: throw BackendError(401, "unauthorized", "Not signed in")
            if (member.userId.toString() != call.groups[0]) throw BackendError(403, "forbidden", "Not this member's account")
            @Suppress("UNCHECKED_CAST")
            val user = com.google.gson.Gson().fromJson(call.body, Map::class.java) as Map<String, Any?>
            (user["firstname"] as? String)?.takeIf { it.isNotBlank() }?.let { member.firstName = it }
            (user["lastname"] as? String)?.takeIf { it.isNotBlank() }?.let { member.lastName = it }
            backend.ok(null)
        }
        backend.route("POST", "/connect/rest/site/files") { call -> uploadSignature(call) }
    }

    /** The member's signed waiver: the image file of the upload's "Data" part, kept for the member at the site. */
    private fun uploadSignature(call: StudioBackend.Call): okhttp3.mockwebserver.MockResponse {
        val member = identity.clientOf(call) ?: throw BackendError(401, "unauthorized", "Not signed in")
        val siteId = call.header("SiteId")?.toIntOrNull()
        val client = data.clients.firstOrNull { it.userId == member.userId && it.siteId == siteId }
            ?: throw BackendError(404, "unknown_client", "No client at site $siteId")
        val body = call.request.body.readByteArray()
        val text = String(body, Charsets.ISO_8859_1)
        val start = text.indexOf("\r\n\r\n", text.indexOf("name=\"Data\"")).takeIf { it >= 0 }
            ?: throw BackendError(400, "no_file", "No Data part")
        val end = text.indexOf("\r\n--", start + 4)
        data.signatures[client.clientId] = body.copyOfRange(start + 4, end)
        client.liabilityRelease = true
        return backend.ok(null)
    }

    private fun updateClient(siteId: Int?, body: String): String {
        val client = soap.tag(body, "ID")?.let { id -> data.clients.firstOrNull { it.siteId == siteId && it.clientId == id } }
            ?: return "<AddOrUpdateClientsResult><Status>FailedAction</Status><ErrorCode>101</ErrorCode>" +
                "<Message>No client at this site</Message></AddOrUpdateClientsResult>"
        val fields: Map<String, String> = Regex("<(\\w+)>([^<]*)</\\1>").findAll(body.substringAfter("<Client>").substringBefore("</Client>"))
            .associate { it.groupValues[1] to unescape(it.groupValues[2]) } - "ID"
        val profile = data.clientProfiles.getOrPut(client.clientId) { mutableMapOf() }
        for ((name, value) in fields) {
            when (name) {
                "FirstName" -> client.firstName = value
                "LastName" -> client.lastName = value
                "LiabilityRelease" -> client.liabilityRelease = value.toBoolean()
                else -> profile[name] = value
            }
        }
        return soap.success("AddOrUpdateClients", "<Clients><Client>" + soap.fields(
            "ID" to client.clientId, "FirstName" to client.firstName, "LastName" to client.lastName,
            "Email" to client.email, "LiabilityRelease" to client.liabilityRelease,
        ) + soap.fields(*profile.toList().toTypedArray()) + "</Client></Clients>")
    }

    private fun unescape(text: String) = text.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"")
        .replace("&apos;", "'").replace("&amp;", "&")
}
