/*
 * Checks what Enabl3.init leaves in the shared Enabl3SDK state for a valid and an invalid language
 * code.
 */
package io.enabl3.android.public_interface

import androidx.test.core.app.ApplicationProvider
import io.enabl3.android.base.Enabl3SDK
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class Enabl3Test {

    @Test
    fun initStoresTheKeyAndAValidLanguage() {
        Enabl3.init(ApplicationProvider.getApplicationContext(), "token-1", "de")

        // apiKey gains the "Bearer " prefix, while apiKeyClean keeps the token as given.
        assertEquals("Bearer token-1", Enabl3SDK.apiKey)
        assertEquals("token-1", Enabl3SDK.apiKeyClean)
        assertEquals("de", Enabl3SDK.language)
    }

    @Test
    fun initWithABadLanguageStillStoresTheKeyAndSetsNoLanguage() {
        // Enabl3SDK is shared state, so the expected language is whatever it held before this
        // init.
        val language = Enabl3SDK.language
        Enabl3.init(ApplicationProvider.getApplicationContext(), "token-2", "EN")

        assertEquals("Bearer token-2", Enabl3SDK.apiKey)
        assertEquals("token-2", Enabl3SDK.apiKeyClean)
        assertEquals(language, Enabl3SDK.language)
    }
}
