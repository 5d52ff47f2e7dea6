/*
 * Describes a JSON tree of endpoint settings: one root object with six optional sections, each
 * holding nested groups that end in PlatformApiEndpoint values. Moshi reads the document top-down,
 * handing each known key to the adapter of the class its @Json mapping names, and skipping keys it
 * does not list. Every property is nullable with a null default, so a partial document still
 * parses, and callers must null-check each level before they reach an endpoint. Several nested
 * types are reused under more than one key, so changing one of them alters every section that
 * embeds it.
 */
package com.alrelio.raltetro.dms

import com.alrelio.raltetro.base.data.model.PlatformApiEndpoint
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PlatformApiEndpoints(
        @Json(name = "clientMinVersion") val clientVersion: MinClientVersion? = null,
        @Json(name = "video") val videoEndpoints: VideoEndpoints? = null,
        @Json(name = "dataCollection") val dataCollectionEndpoints: DataCollectionEndpoints? = null,
        @Json(name = "rights") val rightsEndpoints: RightsEndpoints? = null,
        @Json(name = "personalData") val personalDataEndpoints: PersonalDataEndpoints? = null,
        @Json(name = "game") val gameEndpoints: GameEndpoints? = null
) {
    /**
     * The minimum version arrives as a String under the "android" key. Comparing it with a numeric
     * version code needs a parse step that handles null or non-numeric text.
     */
    @JsonClass(generateAdapter = true)
    data class MinClientVersion(
            @Json(name = "android") val androidVersionCode: String? = null
    )

    /**
     * Largest group, mixing direct endpoints with nested groups. Kotlin names do not always echo
     * the key: "hub" fills avenuesEndpoint. Both "cnc" and "deeplink" decode into the same
     * DeepLinkEndpoints shape, each with its own program and series entries.
     */
    @JsonClass(generateAdapter = true)
    data class VideoEndpoints(
            @Json(name = "default") val defaultConfigEndpoint: PlatformApiEndpoint? = null,
            @Json(name = "hub") val avenuesEndpoint: PlatformApiEndpoint? = null,
            @Json(name = "metadata") val metadataEndpoints: MetadataEndpoints? = null,
            @Json(name = "seriesCard") val seriesCardEndpoint: PlatformApiEndpoint? = null,
            @Json(name = "seriesCardWithKey") val seriesCardWithKeyEndpoint: PlatformApiEndpoint? = null,
            @Json(name = "programCard") val programCardEndpoint: PlatformApiEndpoint? = null,
            @Json(name = "programCardWithKey") val programCardWithKeyEndpoint: PlatformApiEndpoint? = null,
            @Json(name = "cnc") val cncEndpoint: DeepLinkEndpoints? = null,
            @Json(name = "deeplink") val deepLinkEndpoint: DeepLinkEndpoints? = null,
            @Json(name = "listAlias") val listAliasEndpoints: ListAliasEndpoints? = null,
            @Json(name = "locations") val locationsEndpoints: LocationsEndpoints? = null,
            @Json(name = "search") val searchEndpoints: SearchEndpoints? = null,
            @Json(name = "entitlement") val entitlementEndpoints: EntitlementEndpoints? = null,
            @Json(name = "npvr") val npvrEndpoints: NpvrEndpoints? = null,
            @Json(name = "purchase") val purchaseEndpoints: PurchaseEndpoints? = null
    )

    /**
     * These keys are read only inside the "metadata" object. The same key names under "search" or
     * "deeplink" land in other classes, so the parent key decides what a field means. Note that
     * "record" fills recordingMetadataEndpoint.
     */
    @JsonClass(generateAdapter = true)
    data class MetadataEndpoints(
            @Json(name = "program") val programMetadataEndpoint: PlatformApiEndpoint? = null,
            @Json(name = "series") val seriesMetadataEndpoint: PlatformApiEndpoint? = null,
            @Json(name = "image") val imageMetadataEndpoint: PlatformApiEndpoint? = null,
            @Json(name = "imageWithVariant") val imageWithVariantMetadataEndpoint: PlatformApiEndpoint? = null,
            @Json(name = "schedule") val scheduleMetadataEndpoint: PlatformApiEndpoint? = null,
            @Json(name = "catchup") val catchupMetadataEndpoint: PlatformApiEndpoint? = null,
            @Json(name = "app") val appMetadataEndpoint: PlatformApiEndpoint? = null,
            @Json(name = "vod") val vodMetadataEndpoint: PlatformApiEndpoint? = null,
            @Json(name = "game") val gameMetadataEndpoint: PlatformApiEndpoint? = null,
            @Json(name = "record") val recordingMetadataEndpoint: PlatformApiEndpoint? = null,
            @Json(name = "channels") val channelsMetadataEndpoint: PlatformApiEndpoint? = null
    )

    /**
     * Shared by the "cnc" and "deeplink" keys of VideoEndpoints, so a field added here becomes
     * readable under both.
     */
    @JsonClass(generateAdapter = true)
    data class DeepLinkEndpoints(
            @Json(name = "program") val deepLinkProgramEndpoint: PlatformApiEndpoint? = null,
            @Json(name = "series") val deepLinkSeriesEndpoint: PlatformApiEndpoint? = null
    )

    /**
     * Three entries keyed "get", "post" and "multi"; the last one fills
     * listAliasMultiPostEndpoint.
     */
    @JsonClass(generateAdapter = true)
    data class ListAliasEndpoints(
            @Json(name = "get") val listAliasGetEndpoint: PlatformApiEndpoint? = null,
            @Json(name = "post") val listAliasPostEndpoint: PlatformApiEndpoint? = null,
            @Json(name = "multi") val listAliasMultiPostEndpoint: PlatformApiEndpoint? = null
    )

    /**
     * The key "epg" fills epgEndpoint, while "epgForAsset" fills epgLocationsEndpoint. The other
     * ...ForAsset keys follow that second pattern, so keep the two epg fields apart when editing.
     */
    @JsonClass(generateAdapter = true)
    data class LocationsEndpoints(
            @Json(name = "epg") val epgEndpoint: PlatformApiEndpoint? = null,
            @Json(name = "epgForAsset") val epgLocationsEndpoint: PlatformApiEndpoint? = null,
            @Json(name = "catchupForAsset") val catchupLocationsEndpoint: PlatformApiEndpoint? = null,
            @Json(name = "deeplinkForAsset") val deeplinkLocationsEndpoint: PlatformApiEndpoint? = null,
            @Json(name = "vodForAsset") val vodLocationsEndpoint: PlatformApiEndpoint? = null,
            @Json(name = "gameForAsset") val gameLocationsEndpoint: PlatformApiEndpoint? = null
    )

    /**
     * Its keys repeat names used in MetadataEndpoints but decode into separate fields here.
     */
    @JsonClass(generateAdapter = true)
    data class SearchEndpoints(
            @Json(name = "program") val searchProgramEndpoint: PlatformApiEndpoint? = null,
            @Json(name = "schedule") val searchScheduleEndpoint: PlatformApiEndpoint? = null,
            @Json(name = "catchup") val searchCatchupEndpoint: PlatformApiEndpoint? = null
    )

    /**
     * getEndpoint shares its name with a field in PersonalDataGenericEndpoints, so qualify it by
     * type when searching.
     */
    @JsonClass(generateAdapter = true)
    data class EntitlementEndpoints(
            @Json(name = "get") val getEndpoint: PlatformApiEndpoint? = null,
            @Json(name = "release") val releaseEndpoint: PlatformApiEndpoint? = null
    )

    /**
     * Second level under "npvr". Reaching an endpoint takes three null-safe steps, for example
     * npvrEndpoints?.recordings?.listEndpoint.
     */
    @JsonClass(generateAdapter = true)
    data class NpvrEndpoints(
            @Json(name = "scheduledRecordings") val scheduledRecordings: NpvrScheduledRecordingsEndpoints? = null,
            @Json(name = "recordings") val recordings: NpvrRecordingsEndpoints? = null
    )

    /**
     * "list" and "listFull" are distinct keys with distinct fields. The names metadata, list and
     * delete recur in NpvrRecordingsEndpoints, and the parent key picks which set is read.
     */
    @JsonClass(generateAdapter = true)
    data class NpvrScheduledRecordingsEndpoints(
            @Json(name = "metadata") val metadataEndpoint: PlatformApiEndpoint? = null,
            @Json(name = "create") val createEndpoint: PlatformApiEndpoint? = null,
            @Json(name = "update") val updateEndpoint: PlatformApiEndpoint? = null,
            @Json(name = "list") val listEndpoint: PlatformApiEndpoint? = null,
            @Json(name = "listFull") val listFullEndpoint: PlatformApiEndpoint? = null,
            @Json(name = "delete") val deleteEndpoint: PlatformApiEndpoint? = null
    )

    /**
     * Seven entries read from the "recordings" object, unrelated to the "record" key in
     * MetadataEndpoints.
     */
    @JsonClass(generateAdapter = true)
    data class NpvrRecordingsEndpoints(
            @Json(name = "future") val futureEndpoint: PlatformApiEndpoint? = null,
            @Json(name = "metadata") val metadataEndpoint: PlatformApiEndpoint? = null,
            @Json(name = "list") val listEndpoint: PlatformApiEndpoint? = null,
            @Json(name = "stop") val stopEndpoint: PlatformApiEndpoint? = null,
            @Json(name = "delete") val deleteEndpoint: PlatformApiEndpoint? = null,
            @Json(name = "retry") val retryEndpoint: PlatformApiEndpoint? = null,
            @Json(name = "quota") val quotaEndpoint: PlatformApiEndpoint? = null
    )
    
    /**
     * Holds a single entry under "perAsset". A missing "purchase" object and a missing "perAsset"
     * key both leave the caller with null.
     */
    @JsonClass(generateAdapter = true)
    data class PurchaseEndpoints(
        @Json(name = "perAsset") val perAssetEndpoint: PlatformApiEndpoint? = null
    )

    /**
     * Sits at the root under "dataCollection", not inside "video". The key "getCollectorId" fills
     * collectorIdEndpoint.
     */
    @JsonClass(generateAdapter = true)
    data class DataCollectionEndpoints(
            @Json(name = "hotStack") val hotStackEndpoint: PlatformApiEndpoint? = null,
            @Json(name = "coldStack") val coldStackEndpoint: PlatformApiEndpoint? = null,
            @Json(name = "getCollectorId") val collectorIdEndpoint: PlatformApiEndpoint? = null
    )

    /**
     * Root-level "rights" group. Its "default" key is separate from the "default" key inside
     * "video".
     */
    @JsonClass(generateAdapter = true)
    data class RightsEndpoints(
            @Json(name = "commercialOffers") val commercialOffersEndpoint: PlatformApiEndpoint? = null,
            @Json(name = "default") val defaultEndpoint: PlatformApiEndpoint? = null,
            @Json(name = "user") val userEndpoint: PlatformApiEndpoint? = null
    )

    /**
     * Personal data nests three levels: single or list, then perUser or perDevice, then send, get
     * or delete. That gives up to twelve endpoints built from two reused types.
     */
    @JsonClass(generateAdapter = true)
    data class PersonalDataEndpoints(
            @Json(name = "single") val singleEndpoints: PersonalDataApiTypesEndpoints? = null,
            @Json(name = "list") val listEndpoints: PersonalDataApiTypesEndpoints? = null
    )

    /**
     * Reused for both "single" and "list", and holds PersonalDataGenericEndpoints twice.
     */
    @JsonClass(generateAdapter = true)
    data class PersonalDataApiTypesEndpoints(
            @Json(name = "perUser") val perUserEndpoints: PersonalDataGenericEndpoints? = null,
            @Json(name = "perDevice") val perDeviceEndpoints: PersonalDataGenericEndpoints? = null
    )

    /**
     * Leaf type reused four times under personal data, so a field added here appears in every
     * combination.
     */
    @JsonClass(generateAdapter = true)
    data class PersonalDataGenericEndpoints(
            @Json(name = "send") val sendEndpoint: PlatformApiEndpoint? = null,
            @Json(name = "get") val getEndpoint: PlatformApiEndpoint? = null,
            @Json(name = "delete") val deleteEndpoint: PlatformApiEndpoint? = null
    )

    /**
     * Root-level "game" group, separate from the "game" key inside MetadataEndpoints. Its one key
     * is "getPelritecToken".
     */
    @JsonClass(generateAdapter = true)
    data class GameEndpoints(
            @Json(name = "getPelritecToken") val getPelritecTokenEndpoints: PlatformApiEndpoint? = null
    )
}
