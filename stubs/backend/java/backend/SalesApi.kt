// Stand-in for the studio's sales API: the site's service categories (Connect REST), its catalog feed (OData
// $filter) and checking out a cart. Payment is a plain stand-in: a sale is declined unless data.acceptPayments is set;
// an accepted sale records the purchase and gives the member a pass.
package backend

import com.google.gson.JsonParser
import java.time.LocalDate
import java.time.LocalDateTime

class SalesApi(private val backend: StudioBackend, private val identity: IdentityApi) {
    private val data = backend.data

    fun register() {
        backend.route("GET", "/connect/rest/servicecategories") { call ->
            identity.clientOf(call)
            val siteId = siteId(call)
            backend.ok(data.serviceCategories.filter { it.siteId == siteId }.map {
                mapOf("ID" to it.id, "Name" to it.name, "Type" to it.type, "BookableOnline" to it.bookableOnline)
            })
        }
        backend.route("GET", "/sales/catalog/feed") { call ->
            identity.clientOf(call)
            val siteId = siteId(call)
            val conditions = call.query("\$filter").orEmpty().split(" and ").filter { it.isNotBlank() }.map(::condition)
            val page = call.query("page")?.toIntOrNull() ?: 0
            val count = call.query("count")?.toIntOrNull() ?: 100
            val entries = data.catalog.filter { entry -> entry.siteId == siteId && conditions.all { it(entry) } }
            backend.ok(mapOf("Items" to entries.drop(page * count).take(count).map { entry ->
                mapOf(entry.itemType to mapOf(
                    "Id" to entry.id, "Name" to entry.name, "Description" to entry.description, "Price" to entry.price,
                    "IsContract" to entry.contract,
                ))
            }))
        }
        backend.route("POST", "/sales/cart/checkout") { call ->
            val siteId = siteId(call)
            val member = identity.clientOf(call)?.takeIf { it.siteId == siteId }
                ?: throw BackendError(401, "unauthorized", "Not signed in at this site")
            val items = JsonParser.parseString(call.body).asJsonObject.getAsJsonArray("Items").map { it.asJsonObject }
            val entries = items.map { item ->
                data.catalog.firstOrNull { it.siteId == siteId && it.id == item.get("Id").asLong && it.itemType == item.get("Type").asString }
                    ?: throw BackendError(404, "unknown_item", "No such item in the catalog")
            }
            if (!data.acceptPayments) {
                return@route backend.json(402, mapOf("ErrorCode" to 402, "Message" to "Your card was declined. No payment was taken."))
            }
            val saleId = 9001L + data.purchases.size
            val today = LocalDate.now()
            for (entry in entries) {
                data.purchases += Purchase(saleId, member.clientId, siteId, entry.id, entry.name, entry.price, LocalDateTime.now())
                data.memberPasses += MemberPass(member.clientId, siteId, entry.id, entry.name, entry.sessions, today,
                    today.plusDays(entry.validDays), saleId)
            }
            backend.ok(mapOf("Items" to items, "SaleId" to saleId))
        }
    }

    private fun siteId(call: StudioBackend.Call): Int = call.header("SiteId")?.toIntOrNull()
        ?: throw BackendError(400, "no_site", "No SiteId header")

    /** One OData condition, "Field eq value", as a test of a catalog entry. */
    private fun condition(text: String): (CatalogEntry) -> Boolean {
        // The filter is split on " and " only and each condition must be "Field eq value", so any
        // other OData operator or form (ne, gt, lt, or, functions such as contains, nested
        // parentheses) is answered with 400 here, unlike the OData standard, which defines all of
        // these.
        val (field, op, literal) = text.trim().removePrefix("(").removeSuffix(")").split(" ", limit = 3)
        if (op != "eq") throw BackendError(400, "bad_filter", "Unsupported operator $op")
        val value = literal.trim('\'')
        return when (field) {
            "ItemType" -> { entry -> entry.itemType == value }
            "HasContract" -> { entry -> entry.contract == value.toBoolean() }
            "UsedAtLocationId" -> { entry -> value.toInt() in entry.locationIds }
            "ServiceCategoryId" -> { entry -> entry.categoryId == value.toInt() }
            "ProgramType" -> { entry ->
                data.serviceCategories.any { it.id == entry.categoryId && it.type.equals(value, ignoreCase = true) }
            }
            else -> throw BackendError(400, "bad_filter", "Unknown filter field $field")
        }
    }
}
