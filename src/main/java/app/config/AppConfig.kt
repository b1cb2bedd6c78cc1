/*
 * Companion functions return fixed configuration strings, called on AppConfig itself without
 * creating an instance.
 */
package app.config

class AppConfig {
    companion object Keys {

        fun getAuthToken() = ""

        fun getApiKey() = "YOUR_API_KEY"

        fun getSiteId() = "YOUR_SITE_ID"

        fun getSecret() = ""

        fun defaultOwnerId() = "1"
    }
}
