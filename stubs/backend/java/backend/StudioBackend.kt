// Stand-in for the studio's backend (engage JSON API, Connect REST, SOAP, OAuth token endpoint), which can't be had:
// one small server on okhttp's MockWebServer that answers the endpoints the app calls from in-memory studio data.
// Tests and the start command start it and point the app's backend setting (bma.backend.url) at it.
package backend

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import java.net.URLDecoder

class StudioBackend(val data: StudioData = StudioData()) : Dispatcher() {

    private val server = MockWebServer().also { it.dispatcher = this }
    private val gson: Gson = GsonBuilder().serializeNulls().create()
    private val routes = mutableListOf<Route>()

    /** Paths a test makes the backend fail (503), as a backend that is down. */
    val failing: MutableSet<String> = java.util.Collections.synchronizedSet(mutableSetOf())

    /** Requests answered so far, as "METHOD path". */
    val requests: MutableList<String> = java.util.Collections.synchronizedList(mutableListOf())

    class Call(val request: RecordedRequest, val groups: List<String>) {
        val body: String by lazy { request.body.readUtf8() }
        val form: Map<String, String> by lazy {
            body.split('&').filter { it.contains('=') }.associate {
                val (key, value) = it.split('=', limit = 2)
                URLDecoder.decode(key, "UTF-8") to URLDecoder.decode(value, "UTF-8")
            }
        }

        fun query(name: String): String? = request.requestUrl?.queryParameter(name)
        fun header(name: String): String? = request.getHeader(name)
    }

    private class Route(val method: String, val path: Regex, val handler: (Call) -> MockResponse)

    init {
        val identity = IdentityApi(this)
        identity.register()
        EngageApi(this).register()
        val soap = SoapApi(this).also { it.register() }
        ConnectApi(this, identity).register()
        PushApi(this).register()
        AccountApi(this, identity).register()
        VideoApi(this, identity).register()
        ScheduleApi(this, identity, soap).register()
        SignUpApi(this, identity).register()
        OpenIdApi(this, identity).register()
        SalesApi(this, identity).register()
        ClassApi(this, identity).register()
        StaffApi(this, identity).register()
        VisitsApi(this, identity).register()
        ReviewApi(this, identity).register()
        BookingSoapApi(this, soap, identity).register()
        ProfileApi(this, identity, soap).register()
        WalletApi(this, soap, identity).register()
    }

    fun route(method: String, path: String, handler: (Call) -> MockResponse) {
        routes += Route(method, Regex(path), handler)
    }

    /** Starts the server; returns the base URL the app's backend setting takes. */
    fun start(): String {
        server.start()
        return server.url("/").toString()
    }

    fun stop() = server.shutdown()

    override fun dispatch(request: RecordedRequest): MockResponse {
        val path = request.requestUrl?.encodedPath.orEmpty()
        requests += "${request.method} $path"
        if (path in failing) return json(503, mapOf("error" to "unavailable", "message" to "Service unavailable"))
        for (route in routes) {
            if (route.method != request.method) continue
            val match = route.path.matchEntire(path) ?: continue
            return try {
                route.handler(Call(request, match.groupValues.drop(1)))
            } catch (e: BackendError) {
                json(e.status, mapOf("error" to e.code, "message" to e.message))
            }
        }
        return json(404, mapOf("error" to "not_found", "message" to "No such endpoint: ${request.method} $path"))
    }

    fun json(status: Int, body: Any?): MockResponse =
        MockResponse().setResponseCode(status).setHeader("Content-Type", "application/json").setBody(gson.toJson(body))

    fun ok(body: Any?): MockResponse = json(200, body)

    fun xml(body: String): MockResponse =
        MockResponse().setResponseCode(200).setHeader("Content-Type", "text/xml; charset=utf-8").setBody(body)
}

/** An error answer: the status and a short code the app's error handling reads. */
class BackendError(val status: Int, val code: String, message: String) : RuntimeException(message)
