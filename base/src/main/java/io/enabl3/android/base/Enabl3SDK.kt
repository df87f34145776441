package io.enabl3.android.base

import android.content.Context
import java.math.BigDecimal

/**
 * The SDK's settings: the key and language given to Enabl3.init, the backend's address, and the
 * operator token the screens show once the user info has loaded.
 */
object Enabl3SDK {
    var apiKey: String = ""
        private set
    var apiKeyClean: String = ""
        private set
    var language: String? = null
        private set
    var applicationContext: Context? = null
        private set

    /** The backend's base URL, read when the service is built. */
    var baseUrl: String = "http://127.0.0.1:8080/"

    var tokenName: String = ""
    var tokenExchangeRate: BigDecimal = BigDecimal.ZERO

    fun setApiKey(apiKey: String) {
        this.apiKey = apiKey
    }

    fun setApiKeyClean(apiKey: String) {
        apiKeyClean = apiKey
    }

    fun setLanguage(language: String) {
        this.language = language
    }

    fun setApplicationContext(context: Context) {
        applicationContext = context.applicationContext
    }
}
