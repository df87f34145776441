/*
 * Exposes a singleton entry point to the SDK. init passes the context and the token to Enabl3SDK,
 * once with a "Bearer " prefix and once bare, then checks and applies an optional language code.
 * open stores the chosen animation in a shared field and starts an activity found by its class
 * name. Both methods report any exception to Sentry and print it instead of throwing it to the
 * caller.
 */
package io.enabl3.android.public_interface

import android.content.Context
import android.content.Intent
import io.enabl3.android.base.Enabl3SDK
import io.sentry.Sentry

object Enabl3 {
    /**
     * Holds the animation from the latest open call, and is None until then.
     */
    var enterAnimation: StartAnimation = StartAnimation.None

    /**
     * Initialize the SDK with the provided API key and optional language code.
     */
    fun init(context: Context, token: String, language: String? = null) {
        try {
            setApplicationContext(context)
            Enabl3SDK.setApiKey("Bearer $token")
            Enabl3SDK.setApiKeyClean(token)

            // The token is stored before this check, so a code such as "EN" or "eng" still leaves
            // it set and only skips the language.
            val languagePattern = Regex("^[a-z]{2}$")
            if (language != null && !language.matches(languagePattern)) {
                throw IllegalArgumentException("Language must be in ISO 639-1 format (two lowercase letters).")
            }
            language?.let {
                Enabl3SDK.setLanguage(it)
            }
        } catch (e: Exception) {
            Sentry.captureException(e)
            e.printStackTrace()
        }
    }

    /**
     * Open the SDK UI with the specified start animation.
     */
    fun open(context: Context, startAnimation: StartAnimation = StartAnimation.None) {
        try {
            enterAnimation = startAnimation

            val activityToStart = "io.enabl3.android.enabl3androidsdk.app.MainSDKActivity"

            val activityClass = Class.forName(activityToStart)
            val intent = Intent(context, activityClass)
            context.startActivity(intent)
        } catch (e: Exception) {
            Sentry.captureException(e)
            e.printStackTrace()
        }
    }

    /**
     * Sets the application context for the SDK.
     */
    private fun setApplicationContext(context: Context) {
        Enabl3SDK.setApplicationContext(context)
    }
}
