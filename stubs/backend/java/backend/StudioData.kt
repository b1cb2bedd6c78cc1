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

/** A service category of a studio's site, which its pricing options belong to. */
class ServiceCategory(val id: Int, val siteId: Int, val name: String, val type: String, val bookableOnline: Boolean = true)

/**
 * What a studio's site sells: a pricing option ("Item", of [categoryId]) or a package ("Package"; a contract when
 * [contract]), used at [locationIds]; a sale of it gives the member a pass of [sessions] visits (null: unlimited)
 * for [validDays] days.
 */
class CatalogEntry(
    val id: Long, val siteId: Int, val itemType: String, val name: String, val price: java.math.BigDecimal,
    val categoryId: Int? = null, val contract: Boolean = false, val sessions: Int? = 1, val validDays: Long = 30,
    val description: String = "", val locationIds: List<Int> = listOf(1),
)

/** A pass a member holds at a site: [remaining] visits (null: unlimited), usable from [activeDate] to [expirationDate]. */
class MemberPass(
    val clientId: String, val siteId: Int, val catalogId: Long, val name: String, var remaining: Int?,
    val activeDate: java.time.LocalDate, val expirationDate: java.time.LocalDate, val saleId: Long,
)

/** A sale to a member: what they bought, when, at which price. */
class Purchase(
    val saleId: Long, val clientId: String, val siteId: Int, val catalogId: Long, val name: String,
    val price: java.math.BigDecimal, val date: java.time.LocalDateTime,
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

    // Push messages, the devices registered for them, and promotions ("What's hot")
    val pushMessages = mutableMapOf(
        101 to mutableListOf(
            PushMessage("Tomorrow's 7:00 Vinyasa moves to studio 2.", "2026-12-10 18:30"),
            PushMessage("New: reformer Pilates on Saturdays from January.", "2026-12-08 09:00"),
        ),
    )
    val pushDevices: MutableList<PushDevice> = java.util.Collections.synchronizedList(mutableListOf())
    val promoGroups = mutableMapOf(
        102 to listOf(
            PromoGroup(31, "Winter offers", listOf(
                Promotion(311, "Bring a friend", "Your friend's first class is free in December."),
                Promotion(312, "10-class pass", "20% off the 10-class pass until 31 December."),
            )),
        ),
    )

    // Sign-in: a member who has not verified their e-mail address yet, and the verification e-mails sent since.
    val unverifiedEmails = mutableSetOf("sam@example.com")
    val verificationEmailsSent: MutableList<String> = java.util.Collections.synchronizedList(mutableListOf())

    // Buying: the sites' service categories and catalogs, the members' passes and purchases. The payment stand-in
    // declines every sale unless a test's own call sets acceptPayments.
    val serviceCategories = listOf(
        ServiceCategory(11, 5001, "Classes", "Class"), ServiceCategory(12, 5001, "Treatments", "Appointment"),
        ServiceCategory(13, 5001, "Retail", "Other", bookableOnline = false), ServiceCategory(31, 5003, "Classes", "Class"),
    )
    val catalog = listOf(
        CatalogEntry(1001, 5001, "Item", "Drop-in class", "18.00".toBigDecimal(), 11),
        CatalogEntry(1002, 5001, "Item", "10-class pass", "150.00".toBigDecimal(), 11, sessions = 10, validDays = 180),
        CatalogEntry(1003, 5001, "Item", "60-minute massage", "70.00".toBigDecimal(), 12, validDays = 90),
        CatalogEntry(1101, 5001, "Package", "Unlimited monthly", "120.00".toBigDecimal(), contract = true, sessions = null,
            description = "£120 is charged to your card on file every month from today. Cancel with 30 days' notice."),
        CatalogEntry(3001, 5003, "Item", "Drop-in class", "16.00".toBigDecimal(), 31),
    )
    val memberPasses: MutableList<MemberPass> = java.util.Collections.synchronizedList(mutableListOf(
        MemberPass("100015", 5001, 1001, "Drop-in class", 0, java.time.LocalDate.of(2026, 10, 1), java.time.LocalDate.of(2026, 10, 31), 9001),
    ))
    val purchases: MutableList<Purchase> = java.util.Collections.synchronizedList(mutableListOf(
        Purchase(9001, "100015", 5001, 1001, "Drop-in class", "18.00".toBigDecimal(), java.time.LocalDateTime.of(2026, 10, 1, 9, 30)),
    ))
    @Volatile var acceptPayments = false

    init {
        clients += Client(7002, "100016", 5001, "sam@example.com", "Secret-456", "Sam", "Lee")
    }

    fun studio(gymId: Int): Studio = studios.firstOrNull { it.gymId == gymId }
        ?: throw BackendError(404, "unknown_studio", "No studio $gymId")
}
