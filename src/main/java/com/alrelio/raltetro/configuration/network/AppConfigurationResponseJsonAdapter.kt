/*
 * Converts AppConfigurationResponse to and from JSON with Moshi, passing each of its 33 properties
 * to a nested adapter that the constructor resolves once. fromJson matches each key against
 * options, stores the decoded value in a local and clears that property's bit in mask0 or mask1,
 * so the masks end up recording which keys were absent. When every key was present, fromJson calls
 * the primary constructor directly. Otherwise it calls, by reflection, the constructor that takes
 * the masks and fills absent properties with their default values, and caches that constructor in
 * constructorRef. toJson writes all 33 properties back under the same JSON names that options
 * reads.
 */
package com.alrelio.raltetro.configuration.network

import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * The Moshi instance is used only here, to resolve the adapters below; after that the only state
 * the adapter changes is the constructor cache.
 */
class AppConfigurationResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<AppConfigurationResponse>() {
    /**
     * selectName returns a key's position in this list, so this order fixes the number of each
     * when branch in fromJson and the mask bit it clears: index n clears bit n of mask0 for n from
     * 0 to 31, and index 32 clears bit 0 of mask1. Two JSON names differ from the locals they
     * feed: "chargebeeForPlayStore" at index 22 and "didomi" at index 26. Reordering or inserting
     * a name means renumbering those branches and bits.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("loginUrl",
                                                                    "shortCodeServiceUrl",
                                                                    "shortCodeWebUrl",
                                                                    "longCodeServiceUrl",
                                                                    "upgradeCheckUrl",
                                                                    "upgradeStorageUrl",
                                                                    "dmsOperator",
                                                                    "registrationServiceUrl",
                                                                    "guestRegistrationServiceUrl",
                                                                    "aboutUrl",
                                                                    "customerAccountUrl",
                                                                    "deleteAccountUrl",
                                                                    "feedbackEmail",
                                                                    "personalDataUrl",
                                                                    "privacyUrl",
                                                                    "supportUrl",
                                                                    "tsAndCsUrl",
                                                                    "stbPairingWebUrl",
                                                                    "meshEnabled",
                                                                    "meshBaseUrl",
                                                                    "meshHelpUrl",
                                                                    "getUserInfoUrl",
                                                                    "chargebeeForPlayStore",
                                                                    "paywallTemplateUrl",
                                                                    "requiredCommercialOfferIds",
                                                                    "subscriptionGracePeriodServiceUrl",
                                                                    "didomi",
                                                                    "greenStreamingMaxMpbs",
                                                                    "channelsFilteringByLanguagesEnabled",
                                                                    "shareActionEnabled",
                                                                    "boV2ServiceInfoUrl",
                                                                    "locales",
                                                                    "hostRewriteMap",)

    /**
     * One adapter is shared by every String property, and its result is stored without a null
     * check because all those locals are nullable.
     */
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "login")

    /**
     * The primitive boolean adapter serves meshEnabled, which is not nullable, so fromJson turns a
     * null result into an exception instead of storing it.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "meshEnabled")

    private val chargebeeAppConfigurationAdapter: JsonAdapter<ChargebeeAppConfiguration?> =
        moshi.adapter(ChargebeeAppConfiguration::class.java, emptySet(), "chargebeeConfiguration")

    /**
     * The List<String> type is built at runtime with Types.newParameterizedType because a class
     * literal cannot carry the String element type; MutableList::class.java resolves to
     * java.util.List.
     */
    private val stringListAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(Types.newParameterizedType(MutableList::class.java, String::class.java),
                      emptySet(),
                      "requiredCommercialOfferIds",)

    private val didomiConfigurationAdapter: JsonAdapter<DidomiConfiguration?> =
        moshi.adapter(DidomiConfiguration::class.java, emptySet(), "didomiConfiguration")

    /**
     * The primitive float adapter serves greenStreamingMaxMpbs, which, like meshEnabled, does not
     * accept a null result in fromJson.
     */
    private val floatAdapter: JsonAdapter<Float> =
        moshi.adapter(Float::class.javaPrimitiveType!!, emptySet(), "greenStreamingMaxMpbs")

    /**
     * This adapter uses the boxed java.lang.Boolean type, unlike booleanAdapter, and serves both
     * channelsFilteringByLanguagesEnabled and shareActionEnabled; their locals are nullable, so a
     * null result is stored as is.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType,
                      emptySet(),
                      "channelsFilteringByLanguagesEnabled",)

    private val localesAdapter: JsonAdapter<AppConfigurationLocales?> =
        moshi.adapter(AppConfigurationLocales::class.java, emptySet(), "locales")

    /**
     * The Map<String, String> type is built the same way as the list type; MutableMap::class.java
     * resolves to java.util.Map.
     */
    private val stringMapAdapter: JsonAdapter<Map<String, String>?> =
        moshi.adapter(Types.newParameterizedType(MutableMap::class.java,
                                                 String::class.java,
                                                 String::class.java),
                      emptySet(),
                      "hostRewriteMap",)

    // Cached synthetic constructor used when some properties keep their default values
    @Volatile
    private var constructorRef: Constructor<AppConfigurationResponse>? = null

    /**
     * The capacity 46 is the exact length of the result: 21 characters for
     * "GeneratedJsonAdapter(", 24 for "AppConfigurationResponse" and 1 for ")".
     */
    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("AppConfigurationResponse").append(')')
    }

    /**
     * Expects the reader to be positioned at a JSON object and consumes it through its closing
     * brace. Keys may come in any order, unknown keys are skipped, and a repeated key overwrites
     * the earlier value. An absent key leaves its local at the initial value and its mask bit set,
     * and those bits later decide between the direct constructor and the reflective one.
     */
    override fun fromJson(reader: JsonReader): AppConfigurationResponse {
        var loginUrl: String? = null
        var shortCodeServiceUrl: String? = null
        var shortCodeWebUrl: String? = null
        var longCodeServiceUrl: String? = null
        var upgradeCheckUrl: String? = null
        var upgradeStorageUrl: String? = null
        var dmsOperator: String? = null
        var registrationServiceUrl: String? = null
        var guestRegistrationServiceUrl: String? = null
        var aboutUrl: String? = null
        var customerAccountUrl: String? = null
        var deleteAccountUrl: String? = null
        var feedbackEmail: String? = null
        var personalDataUrl: String? = null
        var privacyUrl: String? = null
        var supportUrl: String? = null
        var tsAndCsUrl: String? = null
        var stbPairingWebUrl: String? = null
        // This false, and 0f for greenStreamingMaxMpbs, only fill the primitive slots. When the
        // key is absent the bit stays set, and the reflective constructor uses the property's
        // default instead of this value.
        var meshEnabled = false
        var meshBaseUrl: String? = null
        var meshHelpUrl: String? = null
        var getUserInfoUrl: String? = null
        var chargebeeConfiguration: ChargebeeAppConfiguration? = null
        var paywallTemplateUrl: String? = null
        var requiredCommercialOfferIds: List<String>? = null
        var subscriptionGracePeriodServiceUrl: String? = null
        var didomiConfiguration: DidomiConfiguration? = null
        var greenStreamingMaxMpbs = 0f
        var channelsFilteringByLanguagesEnabled: Boolean? = null
        var shareActionEnabled: Boolean? = null
        var boV2ServiceInfoUrl: String? = null
        var locales: AppConfigurationLocales? = null
        var hostRewriteMap: Map<String, String>? = null
        // Both masks start at -1, with every bit set to mean "not read". Thirty-three properties
        // need more than the 32 bits of one Int, so mask0 covers indices 0 to 31 and only bit 0 of
        // mask1 is used, for hostRewriteMap.
        var mask0 = -1
        var mask1 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unmatched key must have both its name and its value consumed; otherwise
                    // the next selectName would land on the value instead of the following key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // Each branch stores the decoded value, null included, and clears its own bit.
                    // Clearing a bit twice changes nothing, so a duplicate key simply keeps the
                    // last value.
                    loginUrl = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    shortCodeServiceUrl = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000002.inv()
                }
                2 -> {
                    shortCodeWebUrl = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000004.inv()
                }
                3 -> {
                    longCodeServiceUrl = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000008.inv()
                }
                4 -> {
                    upgradeCheckUrl = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000010.inv()
                }
                5 -> {
                    upgradeStorageUrl = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000020.inv()
                }
                6 -> {
                    dmsOperator = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000040.inv()
                }
                7 -> {
                    registrationServiceUrl = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000080.inv()
                }
                8 -> {
                    guestRegistrationServiceUrl = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000100.inv()
                }
                9 -> {
                    aboutUrl = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000200.inv()
                }
                10 -> {
                    customerAccountUrl = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000400.inv()
                }
                11 -> {
                    deleteAccountUrl = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000800.inv()
                }
                12 -> {
                    feedbackEmail = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00001000.inv()
                }
                13 -> {
                    personalDataUrl = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00002000.inv()
                }
                14 -> {
                    privacyUrl = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00004000.inv()
                }
                15 -> {
                    supportUrl = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00008000.inv()
                }
                16 -> {
                    tsAndCsUrl = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00010000.inv()
                }
                17 -> {
                    stbPairingWebUrl = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00020000.inv()
                }
                18 -> {
                    // A null from the primitive adapter is not allowed for this non-null Boolean.
                    // Util.unexpectedNull builds an exception that names the property, its JSON
                    // key and the reader's position, and throwing it ends the whole parse.
                    meshEnabled =
                        booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("meshEnabled",
                                                                                     "meshEnabled",
                                                                                     reader)

                    mask0 = mask0 and 0x00040000.inv()
                }
                19 -> {
                    meshBaseUrl = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00080000.inv()
                }
                20 -> {
                    meshHelpUrl = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00100000.inv()
                }
                21 -> {
                    getUserInfoUrl = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00200000.inv()
                }
                22 -> {
                    chargebeeConfiguration = chargebeeAppConfigurationAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00400000.inv()
                }
                23 -> {
                    paywallTemplateUrl = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00800000.inv()
                }
                24 -> {
                    requiredCommercialOfferIds = stringListAdapter.fromJson(reader)
                    mask0 = mask0 and 0x01000000.inv()
                }
                25 -> {
                    subscriptionGracePeriodServiceUrl = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x02000000.inv()
                }
                26 -> {
                    didomiConfiguration = didomiConfigurationAdapter.fromJson(reader)
                    mask0 = mask0 and 0x04000000.inv()
                }
                27 -> {
                    // The same rule as meshEnabled applies: a null float ends the parse with an
                    // exception naming greenStreamingMaxMpbs.
                    greenStreamingMaxMpbs =
                        floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("greenStreamingMaxMpbs",
                                                                                   "greenStreamingMaxMpbs",
                                                                                   reader,)

                    mask0 = mask0 and 0x08000000.inv()
                }
                28 -> {
                    channelsFilteringByLanguagesEnabled = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10000000.inv()
                }
                29 -> {
                    shareActionEnabled = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20000000.inv()
                }
                30 -> {
                    boV2ServiceInfoUrl = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40000000.inv()
                }
                31 -> {
                    locales = localesAdapter.fromJson(reader)
                    // Bit 31 is cleared with the mask 0x7FFFFFFF because in Kotlin the literal
                    // 0x80000000 does not fit an Int and is typed as a Long, so the inv() form
                    // used by the other branches would not yield an Int.
                    mask0 = mask0 and 0x7FFFFFFF
                }
                32 -> {
                    hostRewriteMap = stringMapAdapter.fromJson(reader)
                    // hostRewriteMap is the 33rd option, so it uses bit 0 of mask1. 0xFFFFFFFE is
                    // a Long literal in Kotlin, and toInt() turns it into -2, which clears only
                    // that bit.
                    mask1 = mask1 and 0xFFFFFFFE.toInt()
                }
            }
        }
        reader.endObject()
        // The direct path needs every key to have been seen: mask0 is then 0 with all 32 bits
        // cleared, and mask1 is -2, with only bit 0 cleared and its unused upper bits still set.
        // Any missing key sends the call to the reflective constructor; for example, an object
        // holding only "loginUrl" leaves mask0 at 0xFFFFFFFE.
        return if (mask0 == 0 && mask1 == 0xFFFFFFFE.toInt()) {

            AppConfigurationResponse(loginUrl,
                                     shortCodeServiceUrl,
                                     shortCodeWebUrl,
                                     longCodeServiceUrl,
                                     upgradeCheckUrl,
                                     upgradeStorageUrl,
                                     dmsOperator,
                                     registrationServiceUrl,
                                     guestRegistrationServiceUrl,
                                     aboutUrl,
                                     customerAccountUrl,
                                     deleteAccountUrl,
                                     feedbackEmail,
                                     personalDataUrl,
                                     privacyUrl,
                                     supportUrl,
                                     tsAndCsUrl,
                                     stbPairingWebUrl,
                                     meshEnabled,
                                     meshBaseUrl,
                                     meshHelpUrl,
                                     getUserInfoUrl,
                                     chargebeeConfiguration,
                                     paywallTemplateUrl,
                                     requiredCommercialOfferIds,
                                     subscriptionGracePeriodServiceUrl,
                                     didomiConfiguration,
                                     greenStreamingMaxMpbs,
                                     channelsFilteringByLanguagesEnabled,
                                     shareActionEnabled,
                                     boV2ServiceInfoUrl,
                                     locales,
                                     hostRewriteMap,)
        } else {

            // The reflective lookup runs only while constructorRef is null. Its parameter list
            // must match the constructor's parameters one for one and in order, followed by two
            // Int masks and the Util.DEFAULT_CONSTRUCTOR_MARKER type; otherwise
            // getDeclaredConstructor throws NoSuchMethodException. The List and Map parameters are
            // looked up by their erased java.util types.
            val localConstructor: Constructor<AppConfigurationResponse> =
                this.constructorRef ?: AppConfigurationResponse::class.java.getDeclaredConstructor(
                    String::class.java,    // loginUrl
                    String::class.java,    // shortCodeServiceUrl
                    String::class.java,    // shortCodeWebUrl
                    String::class.java,    // longCodeServiceUrl
                    String::class.java,    // upgradeCheckUrl
                    String::class.java,    // upgradeStorageUrl
                    String::class.java,    // dmsOperator
                    String::class.java,    // registrationServiceUrl
                    String::class.java,    // guestRegistrationServiceUrl
                    String::class.java,    // aboutUrl
                    String::class.java,    // customerAccountUrl
                    String::class.java,    // deleteAccountUrl
                    String::class.java,    // feedbackEmail
                    String::class.java,    // personalDataUrl
                    String::class.java,    // privacyUrl
                    String::class.java,    // supportUrl
                    String::class.java,    // tsAndCsUrl
                    String::class.java,    // stbPairingWebUrl
                    Boolean::class.javaPrimitiveType!!, // meshEnabled
                    String::class.java,    // meshBaseUrl
                    String::class.java,    // meshHelpUrl
                    String::class.java,    // getUserInfoUrl
                    ChargebeeAppConfiguration::class.java, // chargebeeConfiguration
                    String::class.java,    // paywallTemplateUrl
                    MutableList::class.java, // requiredCommercialOfferIds
                    String::class.java,    // subscriptionGracePeriodServiceUrl
                    DidomiConfiguration::class.java, // didomiConfiguration
                    Float::class.javaPrimitiveType!!, // greenStreamingMaxMpbs
                    Boolean::class.javaObjectType, // channelsFilteringByLanguagesEnabled
                    Boolean::class.javaObjectType, // shareActionEnabled
                    String::class.java,    // boV2ServiceInfoUrl
                    AppConfigurationLocales::class.java, // locales
                    MutableMap::class.java, // hostRewriteMap
                    Int::class.javaPrimitiveType!!, // mask0
                    Int::class.javaPrimitiveType!!, // mask1
                    Util.DEFAULT_CONSTRUCTOR_MARKER,).also {
                        // The constructor is stored once it is found. Because the field is
                        // @Volatile, other threads see the stored constructor. If two threads look
                        // it up at the same time, each stores an equal constructor and the later
                        // store just replaces the earlier one.
                        this.constructorRef = it
                    }

            // The masks are passed as read: a set bit makes the constructor ignore the argument in
            // that position and use its default. With only "loginUrl" and "meshEnabled" present,
            // mask0 is 0xFFFBFFFE, so those two come from the arguments, while the other 30
            // properties in mask0, plus hostRewriteMap with mask1 bit 0 still set, get defaults.
            // The trailing null fills the marker parameter.
            localConstructor.newInstance(loginUrl,
                                         shortCodeServiceUrl,
                                         shortCodeWebUrl,
                                         longCodeServiceUrl,
                                         upgradeCheckUrl,
                                         upgradeStorageUrl,
                                         dmsOperator,
                                         registrationServiceUrl,
                                         guestRegistrationServiceUrl,
                                         aboutUrl,
                                         customerAccountUrl,
                                         deleteAccountUrl,
                                         feedbackEmail,
                                         personalDataUrl,
                                         privacyUrl,
                                         supportUrl,
                                         tsAndCsUrl,
                                         stbPairingWebUrl,
                                         meshEnabled,
                                         meshBaseUrl,
                                         meshHelpUrl,
                                         getUserInfoUrl,
                                         chargebeeConfiguration,
                                         paywallTemplateUrl,
                                         requiredCommercialOfferIds,
                                         subscriptionGracePeriodServiceUrl,
                                         didomiConfiguration,
                                         greenStreamingMaxMpbs,
                                         channelsFilteringByLanguagesEnabled,
                                         shareActionEnabled,
                                         boV2ServiceInfoUrl,
                                         locales,
                                         hostRewriteMap,
                                         mask0,
                                         mask1,
                                         null,)
        }
    }

    /**
     * Only a non-null value can be written; callers that need to write null have to wrap this
     * adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: AppConfigurationResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property is written in the same order and under the same JSON names as options, so
        // the output parses back through fromJson. Null properties are passed to the adapters as
        // null, and whether a null and its name appear in the output depends on the writer's
        // serializeNulls setting.
        writer.beginObject()
        // The JSON key and the property read differ here and in several places below; each key
        // must stay equal to its options entry, not to the property name.
        writer.name("loginUrl")
        stringAdapter.toJson(writer, value.login)
        writer.name("shortCodeServiceUrl")
        stringAdapter.toJson(writer, value.shortcodeservice)
        writer.name("shortCodeWebUrl")
        stringAdapter.toJson(writer, value.shortcodelogin)
        writer.name("longCodeServiceUrl")
        stringAdapter.toJson(writer, value.longcodeservice)
        writer.name("upgradeCheckUrl")
        stringAdapter.toJson(writer, value.upgradeCheckUrl)
        writer.name("upgradeStorageUrl")
        stringAdapter.toJson(writer, value.upgradeStorageUrl)
        writer.name("dmsOperator")
        stringAdapter.toJson(writer, value.dmsOperator)
        writer.name("registrationServiceUrl")
        stringAdapter.toJson(writer, value.registrationServiceUrl)
        writer.name("guestRegistrationServiceUrl")
        stringAdapter.toJson(writer, value.anonymousregisterdevice)
        writer.name("aboutUrl")
        stringAdapter.toJson(writer, value.about)
        writer.name("customerAccountUrl")
        stringAdapter.toJson(writer, value.customeraccount)
        writer.name("deleteAccountUrl")
        stringAdapter.toJson(writer, value.deleteaccount)
        writer.name("feedbackEmail")
        stringAdapter.toJson(writer, value.feedbackemail)
        writer.name("personalDataUrl")
        stringAdapter.toJson(writer, value.personaldata)
        writer.name("privacyUrl")
        stringAdapter.toJson(writer, value.privacy)
        writer.name("supportUrl")
        stringAdapter.toJson(writer, value.support)
        writer.name("tsAndCsUrl")
        stringAdapter.toJson(writer, value.tsandcs)
        writer.name("stbPairingWebUrl")
        stringAdapter.toJson(writer, value.stbpairing)
        writer.name("meshEnabled")
        booleanAdapter.toJson(writer, value.meshEnabled)
        writer.name("meshBaseUrl")
        stringAdapter.toJson(writer, value.meshBaseUrl)
        writer.name("meshHelpUrl")
        stringAdapter.toJson(writer, value.meshHelpUrl)
        writer.name("getUserInfoUrl")
        stringAdapter.toJson(writer, value.getUserInfoUrl)
        // This property is written under "chargebeeForPlayStore", matching option 22, so the
        // nested object reads back into chargebeeConfiguration.
        writer.name("chargebeeForPlayStore")
        chargebeeAppConfigurationAdapter.toJson(writer, value.chargebeeConfiguration)
        writer.name("paywallTemplateUrl")
        stringAdapter.toJson(writer, value.paywallTemplateUrl)
        writer.name("requiredCommercialOfferIds")
        stringListAdapter.toJson(writer, value.requiredCommercialOfferIds)
        writer.name("subscriptionGracePeriodServiceUrl")
        stringAdapter.toJson(writer, value.subscriptionGracePeriodServiceUrl)
        // "didomi" matches option 26 in the same way, for didomiConfiguration.
        writer.name("didomi")
        didomiConfigurationAdapter.toJson(writer, value.didomiConfiguration)
        writer.name("greenStreamingMaxMpbs")
        // A primitive float is never null, so this key always appears in the output as a number.
        floatAdapter.toJson(writer, value.greenStreamingMaxMpbs)
        writer.name("channelsFilteringByLanguagesEnabled")
        nullableBooleanAdapter.toJson(writer, value.channelsFilteringByLanguagesEnabled)
        writer.name("shareActionEnabled")
        nullableBooleanAdapter.toJson(writer, value.shareActionEnabled)
        writer.name("boV2ServiceInfoUrl")
        stringAdapter.toJson(writer, value.boV2ServiceInfoUrl)
        writer.name("locales")
        localesAdapter.toJson(writer, value.locales)
        writer.name("hostRewriteMap")
        stringMapAdapter.toJson(writer, value.hostRewriteMap)
        writer.endObject()
    }
}
