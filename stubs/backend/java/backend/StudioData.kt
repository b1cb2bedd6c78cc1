// Stand-in for the studio's backend: its in-memory data (owner, studios and their settings, clients, tokens).
package backend

import java.time.DayOfWeek
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime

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
    /** Whether the member has agreed to the studio's liability release. */
    var liabilityRelease: Boolean = true,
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

    /** The studios' schedules. */
    val schedule = ScheduleData()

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

    // On-demand videos: the video library's categories and difficulty levels, and the studios' videos (by site).
    val videoCategories = listOf("yoga" to "Yoga", "hiit" to "HIIT", "pilates" to "Pilates", "barre" to "Barre",
        "stretch" to "Stretch", "strength" to "Strength")
    val videoDifficulties = listOf("beginner" to "Beginner", "intermediate" to "Intermediate", "advanced" to "Advanced")
    val videos = (1..12).map {
        StudioVideo("yoga-$it", 5001, "Morning flow $it", "yoga", "beginner", "Maya Patel", 1200L + it * 60,
            "2021-05-%02dT07:00:00Z".format(it))
    }.toMutableList<StudioVideo>().apply {
        add(StudioVideo("hiit-1", 5001, "Tabata burn", "hiit", "advanced", "Sam Okafor", 1500, "2021-06-02T18:00:00Z"))
        add(StudioVideo("pilates-1", 5001, "Core basics", "pilates", "intermediate", "Lena Fischer", 2700, "2021-06-01T12:00:00Z"))
        add(StudioVideo("barre-1", 5002, "Barre sculpt", "barre", "intermediate", "Lena Fischer", 2400, "2021-06-03T09:00:00Z"))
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

    // The members' visits: bookings and waitlist entries, past ones too, and the studios' late-cancel window (a booking
    // cancelled less than that many hours before the class starts is a late cancel).
    val visits: MutableList<Visit> = java.util.Collections.synchronizedList(mutableListOf<Visit>().apply {
        val today = schedule.today()
        for ((daysAgo, weekly, status) in listOf(Triple(2L, 1, "Booked"), Triple(5L, 1, "LateCancelled"))) {
            val day = today.minusDays(daysAgo)
            val c = schedule.weeklyClasses.first { it.id == weekly }
            add(Visit(daysAgo, "100015", c.siteId, c.id * 100_000L + day.toEpochDay() % 100_000, c.name, c.staffId,
                day.atTime(c.start), day.atTime(c.start).plusMinutes(c.minutes), status, checkedIn = status == "Booked"))
        }
    })
    var lateCancelHours = 12L
    /** The sites' settings (Connect's site settings), the same for each site. */
    val siteSettings = mutableMapOf<String, Any>("SubstituteInRed" to true, "ClassSignInWindowInMinutes" to 30,
        "AllowCreateProfile" to true, "AppointmentRequestsOnly" to false, "UseRegionCurrency" to 0)

    // Reviews: the members' reviews of their past visits (Alex's of the Morning Flow two days ago, which the studio has
    // answered), with the members' votes on them.
    val reviews: MutableList<Review> = java.util.Collections.synchronizedList(mutableListOf<Review>().apply {
        val visit = visits.first { it.id == 2L }
        add(Review(1, visit.id, visit.clientId, 4, "A calm, steady class. The room was a little warm.", visit.end.plusHours(2),
            upVotes = 3, downVotes = 1, response = "Thank you, Alex! We have turned the heating down.",
            responded = visit.end.plusHours(20)))
    })
    // Booking from the schedule's detail screens: Soho lets members enrol in workshops, book appointments and edit
    // their profile from the app; Nina holds a pass that pays for a workshop or an appointment (Alex's pass is used up).
    init {
        studio(101).settings += mapOf("allow_workshops_sign_up" to "1", "allow_appointment_signup" to "1", "allow_edit_profile" to "1",
            "disable_reviews_tab" to "0")
        clients += Client(7004, "100018", 5001, "nina@example.com", "Secret-789", "Nina", "Shah")
        memberPasses += MemberPass("100018", 5001, 1002, "10-class pass", 3, schedule.today().minusDays(10),
            schedule.today().plusDays(170), 9002)
    }
    // Edit profile: the members' client records beyond their names (SOAP field names: MiddleName, Country, State,
    // AddressLine1, ...), which the profile editor changes, and the signatures of the liability waiver they signed.
    // Studio 101 requires a middle name and a state or province of its members.
    val clientProfiles: MutableMap<String, MutableMap<String, String>> = java.util.Collections.synchronizedMap(mutableMapOf(
        "100015" to mutableMapOf("MiddleName" to "Jordan", "Country" to "GB", "State" to "ENG",
            "AddressLine1" to "1 Frith Street", "City" to "London", "PostalCode" to "W1D 3JF"),
        "100018" to mutableMapOf("MiddleName" to "Priya", "Country" to "GB", "State" to "ENG"),
    ))
    val signatures: MutableMap<String, ByteArray> = java.util.Collections.synchronizedMap(mutableMapOf())

    init {
        studios.first { it.gymId == 101 }.requiredFields += listOf("MiddleName", "State")
    }
    // The wallet: the members' cards on file ([CardOnFile]) and their account balances, by client.
    val cardsOnFile: MutableList<CardOnFile> = java.util.Collections.synchronizedList(mutableListOf(
        CardOnFile(3101, "100015", 5001, "Visa", "4242", java.time.YearMonth.of(2028, 4)),
    ))
    val accountBalances: MutableMap<String, java.math.BigDecimal> = java.util.Collections.synchronizedMap(mutableMapOf())
}

/** An on-demand video of a studio (site): its category, difficulty, length (seconds) and when it was published. */
class StudioVideo(
    val id: String,
    val siteId: Int,
    val title: String,
    val categoryId: String,
    val difficultyId: String,
    val instructor: String,
    val durationSeconds: Long,
    val created: String,
    val description: String = "$title with $instructor.",
)
// --- The studios' schedules: staff, a week of classes computed from today, workshops (enrollments) and appointment
// types. Program ids are the TypeGroupIDs of the studio's tabs: 1 its classes, 2 its workshops, 3 its treatments.

/** An instructor or practitioner at a site. */
class Staff(val id: Long, val siteId: Int, val firstName: String, val lastName: String, val bio: String) {
    val name get() = "$firstName $lastName"
}

/** A class that meets every week on [dayOfWeek] at [start] for [minutes]; [booked] places are taken in each. */
class WeeklyClass(
    val id: Int, val siteId: Int, val name: String, val description: String, val staffId: Long,
    val dayOfWeek: DayOfWeek, val start: LocalTime, val minutes: Long,
    val capacity: Int, val booked: Int, val programId: Int = 1,
)

/** One meeting of a weekly class or of a workshop. */
class ClassInstance(val id: Long, val name: String, val description: String, val staff: Staff,
                    val start: LocalDateTime, val end: LocalDateTime, val capacity: Int, val booked: Int,
                    val programId: Int, val siteId: Int)

/** A workshop: [sessions] meetings, [everyDays] apart, the first [startInDays] from today, each at [start]. */
class Workshop(
    val id: Int, val siteId: Int, val name: String, val description: String, val staffId: Long,
    val startInDays: Long, val sessions: Int, val everyDays: Long, val start: LocalTime, val minutes: Long,
    val capacity: Int, val enrolled: Int, val programId: Int = 2,
) {
    fun dates(today: LocalDate): List<LocalDate> =
        (0 until sessions).map { today.plusDays(startInDays + it * everyDays) }

    fun sessionId(date: LocalDate): Long = 900_000L + id * 1000L + date.toEpochDay() % 1000
}

/** An appointment a member can book with one of [staffIds]. */
class AppointmentType(val id: Int, val siteId: Int, val name: String, val description: String, val minutes: Int,
                      val staffIds: List<Long>, val programId: Int = 3)

class ScheduleData(private val clock: () -> LocalDate = { LocalDate.now() }) {
    val staff = mutableListOf(
        Staff(301, 5001, "Maya", "Patel", "Maya has taught vinyasa and yin yoga for ten years."),
        Staff(302, 5001, "Tom", "Byrne", "Tom is a former rower who coaches strength and HIIT."),
        Staff(303, 5001, "Jo", "Lee", "Jo is a sports massage therapist and Pilates teacher."),
        Staff(311, 5002, "Sam", "Okafor", "Sam teaches spin and boxing fitness."),
        Staff(321, 5003, "Ailsa", "Reid", "Ailsa teaches hatha yoga."),
        Staff(331, 6001, "Niamh", "Walsh", "Niamh teaches Pilates and barre."),
    )

    val weeklyClasses = mutableListOf<WeeklyClass>().apply {
        val weekdays = DayOfWeek.values().filter { it != DayOfWeek.SUNDAY }
        for (day in weekdays) {
            add(WeeklyClass(1, 5001, "Morning Flow", "A steady vinyasa to wake up.", 301, day, LocalTime.of(7, 0), 60, 20, 12))
            add(WeeklyClass(2, 5001, "HIIT Express", "Thirty minutes of intervals.", 302, day, LocalTime.of(12, 30), 30, 15, 15))
        }
        for (day in listOf(DayOfWeek.TUESDAY, DayOfWeek.THURSDAY, DayOfWeek.SATURDAY)) {
            add(WeeklyClass(3, 5001, "Reformer Pilates", "Small group reformer work.", 303, day, LocalTime.of(18, 0), 50, 8, 3))
        }
        add(WeeklyClass(4, 5001, "Yin Yoga", "Long holds to end the week.", 301, DayOfWeek.FRIDAY, LocalTime.of(19, 30), 75, 20, 4))
        for (day in weekdays) add(WeeklyClass(5, 5002, "Spin 45", "Forty-five minutes on the bike.", 311, day, LocalTime.of(6, 30), 45, 25, 10))
        for (day in listOf(DayOfWeek.MONDAY, DayOfWeek.WEDNESDAY)) {
            add(WeeklyClass(6, 5003, "Hatha Yoga", "A gentle hatha class.", 321, day, LocalTime.of(18, 30), 60, 16, 5))
        }
        add(WeeklyClass(7, 6001, "Barre", "Ballet-based conditioning.", 331, DayOfWeek.SATURDAY, LocalTime.of(10, 0), 45, 12, 6))
    }

    val workshops = mutableListOf(
        Workshop(1, 5001, "Handstands Workshop", "Two afternoons on balance and strength.", 301, 2, 2, 1, LocalTime.of(14, 0), 120, 12, 5),
        Workshop(2, 5001, "Beginners' Pilates Course", "Four weekly sessions for newcomers.", 303, 3, 4, 7, LocalTime.of(9, 30), 60, 10, 10),
        Workshop(3, 5002, "Boxing Basics", "A morning of technique.", 311, 5, 1, 1, LocalTime.of(10, 0), 180, 16, 2),
    )

    val appointmentTypes = mutableListOf(
        AppointmentType(1, 5001, "Sports Massage", "Deep tissue work for training recovery.", 60, listOf(303)),
        AppointmentType(2, 5001, "Personal Training", "One to one session with a coach.", 45, listOf(302, 303)),
        AppointmentType(3, 5002, "Bike Fit", "A fitting for your own bike.", 30, listOf(311)),
    )

    fun staff(id: Long): Staff = staff.first { it.id == id }

    /** The site's classes from today for a week (or [days]), those meeting from [from] to [to] (inclusive), by start. */
    fun classes(siteId: Int, from: LocalDate, to: LocalDate, days: Long = 7L): List<ClassInstance> {
        val today = clock()
        return (0L until days).map { today.plusDays(it) }.filter { !it.isBefore(from) && !it.isAfter(to) }.flatMap { date ->
            weeklyClasses.filter { it.siteId == siteId && it.dayOfWeek == date.dayOfWeek }.map {
                val start = date.atTime(it.start)
                ClassInstance(it.id * 100_000L + date.toEpochDay() % 100_000, it.name, it.description, staff(it.staffId),
                    start, start.plusMinutes(it.minutes), it.capacity, it.booked, it.programId, siteId)
            }
        }.sortedBy { it.start }
    }

    /** The meetings of the site's workshops from [from] on, by start. */
    fun workshopSessions(siteId: Int, from: LocalDate): List<Pair<Workshop, ClassInstance>> =
        workshops.filter { it.siteId == siteId }.flatMap { workshop ->
            workshop.dates(clock()).filter { !it.isBefore(from) }.map { date ->
                val start = date.atTime(workshop.start)
                workshop to ClassInstance(workshop.sessionId(date), workshop.name,
                    workshop.description, staff(workshop.staffId), start, start.plusMinutes(workshop.minutes),
                    workshop.capacity, workshop.enrolled, workshop.programId, siteId)
            }
        }.sortedBy { it.second.start }

    fun today(): LocalDate = clock()
}

/** A card a member keeps on file at a site: its billing info id, type, last four digits and expiry. */
class CardOnFile(
    val id: Long, val clientId: String, val siteId: Int, val type: String, val lastFour: String, val expires: java.time.YearMonth,
)

/**
 * A member's visit: a booking ("Booked", "Cancelled" or "LateCancelled") or a waitlist entry ("Waitlisted") of a class
 * meeting ([classId] is its instance id), a workshop session or an appointment ([programType]).
 */
class Visit(
    val id: Long, val clientId: String, val siteId: Int, val classId: Long, val name: String, val staffId: Long,
    val start: LocalDateTime, val end: LocalDateTime, var status: String = "Booked", var checkedIn: Boolean = false,
    val programType: String = "Class",
)
