// Stand-in for the studio's backend: its in-memory data (owner, studios and their settings, clients, tokens).
package backend

/** One studio of the owner, with what the engage API says of it. */
class Studio(
    val gymId: Int,
    val name: String,
    val country: String,
    val state: String,
    val city: String,
    val siteId: Int,
    val locationId: Int,
    var address: String,
    var phone: String?,
    var email: String?,
    var website: String?,
    var hours: Map<String, String> = emptyMap(),
    var latitude: Double? = null,
    var longitude: Double? = null,
    val settings: MutableMap<String, String> = mutableMapOf(
        "android_enabled" to "1", "enable_buy_services_tab" to "1", "enable_create_account" to "1",
    ),
    val locale: String = "en_GB",
    val countryCode: String = "GB",
    val tabs: List<Pair<String, String>> = listOf("Classes" to "class", "Workshops" to "enrollment", "Treatments" to "appointment"),
    /** The client profile fields the studio requires (SOAP names), its referral types and its liability release. */
    val requiredFields: MutableList<String> = mutableListOf(),
    val referralTypes: List<String> = listOf("Friend", "Instagram", "Walked past"),
    var liabilityRelease: String = "I take part in classes at my own risk.",
)

/** A member of a studio, who signs in with e-mail and password. */
class Client(
    val userId: Int,
    val clientId: String,
    val siteId: Int,
    var email: String,
    var password: String,
    var firstName: String,
    var lastName: String,
    var hasBillingInfo: Boolean = true,
)

class StudioData {
    val ownerId = 1
    /** The app's own account, whose token is an anonymous one. */
    val appAccount = "api_user" to "user1234"
    var ownerEnabled = true
    var versionState = "current"
    val globalSettings = mutableMapOf<String, Any?>("video_tab" to "all", "show_visit_class_count" to true)

    val studios = mutableListOf(
        Studio(101, "Willow London Soho", "United Kingdom", "England", "London", 5001, 1,
            "12 Greek Street, London W1D 4DL", "+44 20 7946 0101", "soho@willow.example", "https://willow.example/soho",
            mapOf("monday" to "7:00 - 21:00", "saturday" to "9:00 - 17:00"), 51.5142, -0.1317),
        Studio(102, "Willow London Shoreditch", "United Kingdom", "England", "London", 5002, 1,
            "5 Rivington Street, London EC2A 3DT", "+44 20 7946 0102", "shoreditch@willow.example", null,
            mapOf("monday" to "6:30 - 22:00"),
            settings = mutableMapOf("android_enabled" to "1", "enable_buy_services_tab" to "0", "enable_create_account" to "1")),
        Studio(103, "Willow Edinburgh", "United Kingdom", "Scotland", "Edinburgh", 5003, 1,
            "3 Rose Street, Edinburgh EH2 2PR", "+44 131 496 0103", null, null),
        Studio(201, "Willow Dublin", "Ireland", "Leinster", "Dublin", 6001, 1,
            "8 Dame Street, Dublin D02", "+353 1 555 0201", "dublin@willow.example", "https://willow.example/dublin"),
    )

    /** The world regions of sign-up and profile forms: countries (id, name, code, phone code) and their provinces. */
    val countries = listOf(Triple(1, "United Kingdom", "GB") to "44", Triple(2, "Ireland", "IE") to "353")
    val provinces = mapOf(1 to listOf("England" to "ENG", "Scotland" to "SCT"), 2 to listOf("Leinster" to "L"))
    val genderOptions = listOf("Female", "Male", "Non-binary")

    val clients = mutableListOf(
        Client(7001, "100015", 5001, "alex@example.com", "Secret-123", "Alex", "Morgan"),
    )

    // Sign-in: a member who has not verified their e-mail address yet, and the verification e-mails sent since.
    val unverifiedEmails = mutableSetOf("sam@example.com")
    val verificationEmailsSent: MutableList<String> = java.util.Collections.synchronizedList(mutableListOf())

    init {
        clients += Client(7002, "100016", 5001, "sam@example.com", "Secret-456", "Sam", "Lee")
    }

    // Creating an account: a member of the studio's old system, whose account is migrated when they next sign in.
    val legacyEmails = mutableSetOf("jo@example.com")

    init {
        clients += Client(7003, "100017", 5001, "jo@example.com", "oldpass", "Jo", "Bloggs")
    }

    // Third-party sign-in: the app's client at the sign-in server, and the members' accounts linked to a provider.
    val appClient = "branded-app" to "branded-app-secret"
    val providerAccounts = mapOf("idp:Google" to "alex@example.com")

    fun studio(gymId: Int): Studio = studios.firstOrNull { it.gymId == gymId }
        ?: throw BackendError(404, "unknown_studio", "No studio $gymId")
}
