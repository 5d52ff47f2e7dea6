/*
 * Checks AppConfigurationResponse against the BackendStub's /cfg answer and against a
 * write-and-read round trip. It then shows that absent fields fall back to the constructor
 * defaults, while an explicit null for a non-null flag such as meshEnabled makes Moshi throw
 * JsonDataException.
 */
package com.alrelio.raltetro.configuration.network

import com.alrelio.raltetro.withStub
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class AppConfigurationJsonTest {
    private val adapter = Moshi.Builder().build().adapter(AppConfigurationResponse::class.java)

    @Test
    fun readsTheAppConfigurationUnderTheModelsNames() {
        val config = adapter.fromJson(withStub { get("/cfg") })!!
        assertTrue(config.shortcodeservice!!.endsWith("/shortcode/"))
        assertTrue(config.anonymousregisterdevice!!.endsWith("/guest"))
        assertEquals(3.5f, config.greenStreamingMaxMpbs)
        assertEquals(true, config.shareActionEnabled)
        assertEquals(config, adapter.fromJson(adapter.toJson(config)))
    }

    @Test
    fun absentFlagsTakeTheirDefaultsButNullIsRefused() {
        // An empty object must equal the all-defaults instance, which holds only if every field
        // has a default.
        assertEquals(AppConfigurationResponse(), adapter.fromJson("{}"))
        try {
            adapter.fromJson("""{"meshEnabled":null}""")
            throw AssertionError("null meshEnabled accepted")
        } catch (expected: JsonDataException) {
        }
    }
}
