// Stand-in for the services the profile's wallet reads: the member's payment configuration at a site (Connect REST:
// their cards on file, from the studio data's cardsOnFile), their stored billing info, and the SOAP client service's
// GetClientPurchases (the member's purchases between two dates, from the studio data's purchases) and
// GetClientAccountBalances (their account balance, none unless the data holds one).
package backend

import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

class WalletApi(private val backend: StudioBackend, private val soap: SoapApi, private val identity: IdentityApi) {
    private val data = backend.data

    fun register() {
        backend.route("GET", "/connect/rest/user/(\\d+)/paymentconfiguration") { call ->
            val member = member(call)
            val siteId = call.query("subscriberId")?.toIntOrNull()
            val studio = data.studios.firstOrNull { it.siteId == siteId }
            val cards = cards(member).filter { it.siteId == siteId }
            backend.ok(mapOf("PaymentMethods" to cards.map { card ->
                mapOf("Type" to "CreditCard", "UniqueIdentifier" to "card-${card.id}", "SubscriberId" to card.siteId,
                    "SubscriberName" to studio?.name, "CardType" to card.type, "CardLastFour" to card.lastFour,
                    "ExpirationDate" to card.expires.toString(), "SecurePaymentTemplate" to mapOf("SourceType" to "Subscriber"))
            }))
        }
        backend.route("GET", "/connect/rest/user/(\\d+)/billinginfo") { call ->
            backend.ok(cards(member(call)).map { mapOf("Id" to it.id, "LastFour" to it.lastFour) })
        }
        soap.operations["GetClientPurchases"] = { siteId, body ->
            val clientId = soap.tag(body, "ClientID")
            val start = soap.tag(body, "StartDate")?.let { LocalDateTime.parse(it) } ?: LocalDateTime.MIN
            val end = soap.tag(body, "EndDate")?.let { LocalDateTime.parse(it) } ?: LocalDateTime.MAX
            val purchases = synchronized(data.purchases) { data.purchases.toList() }
                .filter { it.clientId == clientId && it.siteId == siteId && !it.date.isBefore(start) && !it.date.isAfter(end) }
            soap.success("GetClientPurchases", "<Purchases>" + purchases.joinToString("") {
                "<SaleItem><Sale>" + soap.fields("ID" to it.saleId, "SaleDateTime" to it.date.format(DATE_TIME)) + "</Sale>" +
                    soap.fields("Description" to it.name, "Price" to it.price.toPlainString(), "Quantity" to 1) + "</SaleItem>"
            } + "</Purchases>")
        }
        soap.operations["GetClientAccountBalances"] = { siteId, body ->
            val clientId = Regex("<ClientIDs>\\s*<string>([^<]*)</string>").find(body)?.groupValues?.get(1)
            val client = data.clients.firstOrNull { it.clientId == clientId && it.siteId == siteId }
                ?: throw BackendError(500, "unknown_client", "No client $clientId")
            soap.success("GetClientAccountBalances", "<Clients><Client>" + soap.fields("ID" to client.clientId,
                "AccountBalance" to (data.accountBalances[client.clientId] ?: java.math.BigDecimal.ZERO).toPlainString()) +
                "</Client></Clients>")
        }
    }

    private fun cards(member: Client) = synchronized(data.cardsOnFile) { data.cardsOnFile.filter { it.clientId == member.clientId } }

    private fun member(call: StudioBackend.Call): Client =
        identity.clientOf(call) ?: throw BackendError(401, "unauthorized", "Not signed in")

    private companion object {
        val DATE_TIME: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss")
    }
}
