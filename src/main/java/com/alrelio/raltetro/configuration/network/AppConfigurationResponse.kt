/*
 * Holds the app configuration that Moshi decodes from a JSON payload. Each @Json annotation ties a
 * JSON key to a Kotlin property, and several of those properties have names that differ from their
 * keys, such as guestRegistrationServiceUrl being read into anonymousregisterdevice. Every field
 * except two is nullable and defaults to null, so any missing key leaves that value null.
 */
package com.alrelio.raltetro.configuration.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi generates the adapter at build time, and that adapter uses the constructor defaults for
 * keys that are absent. For example, the payload {"meshEnabled": true} decodes to meshEnabled
 * true, greenStreamingMaxMpbs 3.5, and every other field null. Because meshEnabled and
 * greenStreamingMaxMpbs are non-null, an explicit JSON null for either one makes the generated
 * adapter throw a JsonDataException. Keys that no property declares are skipped.
 */
@JsonClass(generateAdapter = true)
data class AppConfigurationResponse(
    @Json(name = "loginUrl") val login: String? = null,
    @Json(name = "shortCodeServiceUrl") val shortcodeservice: String? = null,
    @Json(name = "shortCodeWebUrl") val shortcodelogin: String? = null,
    @Json(name = "longCodeServiceUrl") val longcodeservice: String? = null,
    @Json(name = "upgradeCheckUrl") val upgradeCheckUrl: String? = null,
    @Json(name = "upgradeStorageUrl") val upgradeStorageUrl: String? = null,
    @Json(name = "dmsOperator") val dmsOperator: String? = null,
    @Json(name = "registrationServiceUrl") val registrationServiceUrl: String? = null,
    @Json(name = "guestRegistrationServiceUrl") val anonymousregisterdevice: String? = null,
    @Json(name = "aboutUrl") val about: String? = null,
    @Json(name = "customerAccountUrl") val customeraccount: String? = null,
    @Json(name = "deleteAccountUrl") val deleteaccount: String? = null,
    @Json(name = "feedbackEmail") val feedbackemail: String? = null,
    @Json(name = "personalDataUrl") val personaldata: String? = null,
    @Json(name = "privacyUrl") val privacy: String? = null,
    @Json(name = "supportUrl") val support: String? = null,
    @Json(name = "tsAndCsUrl") val tsandcs: String? = null,
    @Json(name = "stbPairingWebUrl") val stbpairing: String? = null,
    @Json(name = "meshEnabled") val meshEnabled: Boolean = false,
    @Json(name = "meshBaseUrl") val meshBaseUrl: String? = null,
    @Json(name = "meshHelpUrl") val meshHelpUrl: String? = null,
    @Json(name = "getUserInfoUrl") val getUserInfoUrl: String? = null,
    @Json(name = "chargebeeForPlayStore") val chargebeeConfiguration: ChargebeeAppConfiguration? = null,
    @Json(name = "paywallTemplateUrl") val paywallTemplateUrl: String? = null,
    @Json(name = "requiredCommercialOfferIds") val requiredCommercialOfferIds: List<String>? = null,
    @Json(name = "subscriptionGracePeriodServiceUrl") val subscriptionGracePeriodServiceUrl: String? = null,
    @Json(name = "didomi") val didomiConfiguration: DidomiConfiguration? = null,
    @Json(name = "greenStreamingMaxMpbs") val greenStreamingMaxMpbs: Float = 3.5f,
    @Json(name = "channelsFilteringByLanguagesEnabled") val channelsFilteringByLanguagesEnabled: Boolean? = null,
    @Json(name = "shareActionEnabled") val shareActionEnabled: Boolean? = null,
    @Json(name = "boV2ServiceInfoUrl") val boV2ServiceInfoUrl: String? = null,
    @Json(name = "locales") val locales: AppConfigurationLocales? = null,
    @Json(name = "hostRewriteMap") val hostRewriteMap: Map<String, String>? = null
)
