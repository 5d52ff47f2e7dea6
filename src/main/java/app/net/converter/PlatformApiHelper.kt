/*
 * Builds request descriptors for platform API endpoints and sets up the Retrofit builder and Moshi
 * instance used to call them. An endpoint id is mapped by resolveEndpoint to an endpoint
 * definition from the DMS settings. buildRequest then fills that endpoint's URL placeholders with
 * values from resolveParamValue, optionally appends a signature, and attaches API key and auth
 * headers to a RequestHelper. The companion's Moshi instance registers date, duration, list and
 * polymorphic adapters for feeds, widgets and click actions ahead of the Kotlin reflection
 * adapter. toException and describeResponse turn failed Retrofit responses into exceptions that
 * carry the status code, URL and error body.
 */
package app.net.converter

import android.content.ContentValues
import app.core.MainApplication
import app.diamond.AuthUtils
import com.alrelio.raltetro.base.data.model.AggregationFeed
import com.alrelio.raltetro.base.data.model.ConstantFeed
import com.alrelio.raltetro.base.data.model.FeedFilter
import com.alrelio.raltetro.base.data.model.FeedFilterListAdapter
import com.alrelio.raltetro.base.data.model.LocalFeed
import com.alrelio.raltetro.base.data.model.PlatformApiEndpoint
import com.alrelio.raltetro.base.data.model.PolymorphicJsonAdapterFactory
import com.alrelio.raltetro.base.data.model.PreviewSection
import com.alrelio.raltetro.base.data.model.ScoreList
import com.alrelio.raltetro.base.data.model.ScoreListAdapter
import com.alrelio.raltetro.base.data.model.Search
import com.alrelio.raltetro.base.data.model.Section
import com.alrelio.raltetro.base.data.model.UnknownWidget
import com.alrelio.raltetro.base.data.model.UrlParamValue
import com.alrelio.raltetro.base.data.model.UrlParamValueJsonAdapter2
import com.alrelio.raltetro.base.data.model.Widget
import com.alrelio.raltetro.base.data.model.WidgetConfig
import com.alrelio.raltetro.mds.data.model.MdsFeed
import app.dms.session.DmsSettingsManager
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import app.network.Duration
import app.network.DurationJsonAdapter
import retrofit2.Retrofit
import retrofit2.Response
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter
import com.alrelio.raltetro.base.data.model.BaseFeed
import java.io.IOException
import java.lang.reflect.Type
import java.util.Collections
import java.util.Date
import java.net.HttpURLConnection

abstract class PlatformApiHelper {

    /**
     * Retrofit asks the converter factories in the order they were added and uses the first one
     * that returns a converter, so NullOnEmptyConverterFactory is consulted before Moshi and the
     * scalars factory comes last.
     */
    val clientBuilder = Retrofit.Builder().apply {
        addConverterFactory(NullOnEmptyConverterFactory())
        // This reads the companion's shared moshi instance; asLenient lets the converter accept
        // JSON that strict parsing would reject.
        val moshiConverterFactory = MoshiConverterFactory.create(moshi)
        addConverterFactory(moshiConverterFactory.asLenient())
        addConverterFactory(ScalarsConverterFactory.create())
        addCallAdapterFactory(RxJava3CallAdapterFactory.create())
    }

    /**
     * Image metadata requests are signed.
     */
    fun createRequest(endpointId: String, data: Map<String, Any?>? = null, contentValues: ContentValues? = null): RequestHelper =
        PlatformApiUtils.buildRequest(
            PlatformApiUtils.resolveEndpoint(endpointId, contentValues),
            data,
            endpointId == "image_metadata" || endpointId == "image_with_variant_metadata"
        )

    object PlatformApiUtils {
        // Works in a fixed order: the CNC placeholder is filled first, then each endpoint
        // parameter, then the optional signature, and only then is the RequestHelper created and
        // given its headers. The signature is computed over the fully substituted URL, so it must
        // follow parameter substitution.
        fun buildRequest(endpoint: PlatformApiEndpoint, data: Map<String, Any?>?, signApi: Boolean): RequestHelper {
            var url = endpoint.uri

            // The cast to String throws if the value is present but not a String. When the key is
            // missing, the {cncparameter} placeholder is left in the URL for the parameter loop
            // below.
            if (endpoint.provider == "CNCResolver") {
                // Insert the cnc parameter as a query parameter
                val cncParameter = data?.get("cncparameter")
                if (cncParameter != null) {
                    // For example, a uri "x?a=1{cncparameter}" with cncparameter "b=2" becomes
                    // "x?a=1&b=2".
                    url = url?.replace("{cncparameter}", "&" + cncParameter as String)
                }
            }

            // Compute URL
            var url2 = url ?: ""

            // Every occurrence of "{name}" is replaced, parameters are applied in list order, and
            // a placeholder with no matching parameter stays in the URL as written.
            endpoint.params.forEach { param ->
                val name = "{${param.name}}"
                // A parameter whose value is null makes resolveParamValue throw, so each declared
                // parameter needs a value definition.
                val value = resolveParamValue(param.value, data)!!
                url2 = url2.replace(name, value)
            }

            val apiKey = endpoint.apiKeyId
            // A signature is made only when the caller asked for signing and the endpoint has an
            // API key id; "GET" is the id passed to the signer.
            val signId = if (signApi && apiKey != null) "GET" else null

            if (signId != null) {
                // The signature is appended as a query parameter when the URL already carries
                // sakId=, otherwise as a path segment. For example, ".../img?sakId=7" becomes
                // ".../img?sakId=7&sas=SIG" and ".../img" becomes ".../img/SIG".
                val signature = AuthUtils.signRequest(signId, url2, apiKey!!)
                url2 =
                    if (url2.contains("sakId=")) url2 + "&sas=$signature" else url2 + "/$signature"
            }

            // The headers map starts empty and is filled below, after construction.
            val request = RequestHelper(url2, endpoint.jsExtensions, endpoint.action)

            // Add headers to request
            val headers = request.headers

            // The key id header is set whenever the endpoint has one, whether or not the URL was
            // signed.
            apiKey?.let { headers["NTG_SAS_API_KEY_ID"] = it }

            // An explicit authRealm takes priority; the "alrelio" realm is used only when authRealm
            // is null and authNeeded is set.
            endpoint.authRealm?.let { headers["ntgAuthTokenNeeded"] = it }
                ?: run { if (endpoint.isAuthNeeded) headers["ntgAuthTokenNeeded"] = "alrelio" }

            return request
        }

        // The exception type depends on the HTTP status: 304 gives ResponseException, 404 gives
        // NotFoundException, and any other code gives a plain Exception. All three use the same
        // message from describeResponse.
        fun toException(response: Response<*>): Exception {
            val msg = describeResponse(response)
            return when (response.raw().code) {
                HttpURLConnection.HTTP_NOT_MODIFIED -> ResponseException(msg)
                HttpURLConnection.HTTP_NOT_FOUND -> NotFoundException(msg)
                else -> Exception(msg)
            }
        }

        // Reading errorBody().string() consumes the OkHttp body, so the error body can be read
        // only once per response.
        fun describeResponse(response: Response<*>): String {
            val raw = response.raw()
            val responseMessage = raw.message
            // If reading the error body throws IOException, the same message is built with the
            // text null in the error field.
            return try {
                "Platform error. code: ${raw.code}, url: ${raw.request.url}, message: '$responseMessage', error: '${
                    response.errorBody()?.string()
                }'"
            } catch (ignored: IOException) {
                "Platform error. code: ${raw.code}, url: ${raw.request.url}, message: '$responseMessage', error: '${null}'"
            }
        }

        // Throws when the settings hold no endpoint definitions at all. It also throws when the id
        // resolves to null: for an unknown id, an absent section, or when the entitlement, npvr or
        // personal_data cases get no ContentValues or an unrecognised key value.
        fun resolveEndpoint(endpointId: String, data: ContentValues?): PlatformApiEndpoint {
            val endpoints = DmsSettingsManager.getInstance().endpoints
                ?: throw Exception("No platform API endpoints definition")

            val rightsApi = endpoints.rightsEndpoints
            val dataCollectionApi = endpoints.dataCollectionEndpoints
            val videoApi = endpoints.videoEndpoints
            // Some ids have fallbacks. vod_metadata and app_metadata use the catchup metadata
            // endpoint when their own is absent, and both deeplink ids use cncEndpoint when
            // deepLinkEndpoint gives nothing.
            return when (endpointId) {
                "default_config" -> videoApi?.defaultConfigEndpoint
                "collector_id" -> dataCollectionApi?.collectorIdEndpoint
                "rights_default" -> rightsApi?.defaultEndpoint
                "rights_commercial_offers" -> rightsApi?.commercialOffersEndpoint
                "rights_user" -> rightsApi?.userEndpoint
                "hot_stack" -> dataCollectionApi?.hotStackEndpoint
                "cold_stack" -> dataCollectionApi?.coldStackEndpoint
                "epg" -> videoApi?.locationsEndpoints?.epgEndpoint
                "list_alias" -> videoApi?.listAliasEndpoints?.listAliasPostEndpoint
                "multi_list_alias" -> videoApi?.listAliasEndpoints?.listAliasMultiPostEndpoint
                "search_program" -> videoApi?.searchEndpoints?.searchProgramEndpoint
                "search_schedule" -> videoApi?.searchEndpoints?.searchScheduleEndpoint
                "search_catchup" -> videoApi?.searchEndpoints?.searchCatchupEndpoint
                "image_metadata" -> videoApi?.metadataEndpoints?.imageMetadataEndpoint
                "image_with_variant_metadata" -> videoApi?.metadataEndpoints?.imageWithVariantMetadataEndpoint
                "program_metadata" -> videoApi?.metadataEndpoints?.programMetadataEndpoint
                "recording_metadata" -> videoApi?.metadataEndpoints?.recordingMetadataEndpoint
                "catchup_metadata" -> videoApi?.metadataEndpoints?.catchupMetadataEndpoint
                "schedule_metadata" -> videoApi?.metadataEndpoints?.scheduleMetadataEndpoint
                "channels_metadata" -> videoApi?.metadataEndpoints?.channelsMetadataEndpoint
                "vod_metadata" -> videoApi?.metadataEndpoints?.vodMetadataEndpoint ?: videoApi?.metadataEndpoints?.catchupMetadataEndpoint
                "app_metadata" -> videoApi?.metadataEndpoints?.appMetadataEndpoint ?: videoApi?.metadataEndpoints?.catchupMetadataEndpoint
                "series_metadata" -> videoApi?.metadataEndpoints?.seriesMetadataEndpoint
                "game_metadata" -> videoApi?.metadataEndpoints?.gameMetadataEndpoint
                "locations_epg" -> videoApi?.locationsEndpoints?.epgLocationsEndpoint
                "locations_deeplink" -> videoApi?.locationsEndpoints?.deeplinkLocationsEndpoint
                "locations_game" -> videoApi?.locationsEndpoints?.gameLocationsEndpoint
                "locations_vod" -> videoApi?.locationsEndpoints?.vodLocationsEndpoint
                "locations_catchup" -> videoApi?.locationsEndpoints?.catchupLocationsEndpoint
                "entitlement" -> if (data == null) null else {
                    // getAsString yields null for a missing key, and assigning that to a non-null
                    // String throws at this line instead of falling through to the null branch.
                    val action: String = data.getAsString("action")
                    videoApi?.entitlementEndpoints?.let {
                        // Only the actions "get" and "release" select an endpoint; any other value
                        // resolves to null and so to the exception.
                        if (action == "get") it.getEndpoint else if (action == "release") it.releaseEndpoint else null
                    }
                }
                "program_card" -> videoApi?.programCardEndpoint
                "program_card_with_key" -> videoApi?.programCardWithKeyEndpoint
                "series_card" -> videoApi?.seriesCardEndpoint
                "series_card_with_key" -> videoApi?.seriesCardWithKeyEndpoint
                "deeplink_series" -> videoApi?.deepLinkEndpoint?.deepLinkSeriesEndpoint ?: videoApi?.cncEndpoint?.deepLinkSeriesEndpoint
                "deeplink_program" -> videoApi?.deepLinkEndpoint?.deepLinkProgramEndpoint ?: videoApi?.cncEndpoint?.deepLinkProgramEndpoint
                "npvr" -> if (data == null) null else {
                    // "type" selects the scheduled or recording group and "action" the operation
                    // within it. The two groups accept different action sets: only scheduled has
                    // create, update and listFull, and only recording has future, stop, quota and
                    // retry.
                    val type: String = data.getAsString("type")
                    val action: String = data.getAsString("action")
                    videoApi?.npvrEndpoints?.let { npvr ->
                        if (type == "scheduled") {
                            val scheduled = npvr.scheduledRecordings
                            when (action) {
                                "create" -> scheduled?.createEndpoint
                                "update" -> scheduled?.updateEndpoint
                                "delete" -> scheduled?.deleteEndpoint
                                "list" -> scheduled?.listEndpoint
                                "listFull" -> scheduled?.listFullEndpoint
                                "metadata" -> scheduled?.metadataEndpoint
                                else -> null
                            }
                        } else if (type == "recording") {
                            val recordings = npvr.recordings
                            when (action) {
                                "future" -> recordings?.futureEndpoint
                                "stop" -> recordings?.stopEndpoint
                                "delete" -> recordings?.deleteEndpoint
                                "list" -> recordings?.listEndpoint
                                "metadata" -> recordings?.metadataEndpoint
                                "quota" -> recordings?.quotaEndpoint
                                "retry" -> recordings?.retryEndpoint
                                else -> null
                            }
                        } else null
                    }
                }
                "game_pelritec_token" -> endpoints.gameEndpoints?.getPelritecTokenEndpoints
                "personal_data" -> if (data == null) null else {
                    val apiType: String = data.getAsString("apiType")
                    val accessType: String = data.getAsString("accessType")
                    val action: String = data.getAsString("action")

                    val personalDataApi = endpoints.personalDataEndpoints
                    // The three keys narrow the tree step by step. For example, apiType "list",
                    // accessType "perDevice" and action "delete" select
                    // listEndpoints.perDeviceEndpoints.deleteEndpoint; a wrong value at any level
                    // yields null.
                    val apiTypeData = if (apiType == "single") personalDataApi?.singleEndpoints else if (apiType == "list") personalDataApi?.listEndpoints else null
                    val accessTypeData = if (accessType == "perUser") apiTypeData?.perUserEndpoints else if (accessType == "perDevice") apiTypeData?.perDeviceEndpoints else null
                    when (action) {
                        "send" -> accessTypeData?.sendEndpoint
                        "get" -> accessTypeData?.getEndpoint
                        "delete" -> accessTypeData?.deleteEndpoint
                        else -> null
                    }
                }
                "purchase_perasset" -> videoApi?.purchaseEndpoints?.perAssetEndpoint
                "avenues" -> videoApi?.avenuesEndpoint
                else -> null
            } ?: throw Exception("No platform API endpoint definition for '$endpointId'")

        }
    }

    /**
     * Equality, hashCode and toString use only url, jsExtensions and action, so two requests that
     * differ only in headers are equal.
     */
    class RequestHelper internal constructor(val url: String?, val jsExtensions: Boolean, val action: String?) {
        /**
         * Mutable and filled by buildRequest after the object is built; callers can add further
         * headers.
         */
        val headers: HashMap<String, String> = HashMap()

        override fun equals(other: Any?): Boolean {

            if (this === other) return true

            if (other !is RequestHelper) return false

            return url == other.url &&
                    jsExtensions == other.jsExtensions &&
                    action == other.action

        }

        override fun hashCode(): Int {
            var result = url?.hashCode() ?: 0
            // 1231 and 1237 are the values java.lang.Boolean.hashCode returns for true and false.
            result = 31 * result + (if (jsExtensions) 1231 else 1237)
            result = 31 * result + (action?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String =
            "RequestHelper(url=$url, jsExtensions=$jsExtensions, action=$action)"
    }

    companion object {
        /**
         * The URL builder is created on the first resolveParamValue call, not when the class
         * loads.
         */
        val lazyHelper = lazy { PlaybackUrlBuilder(MainApplication.InstanceHolder.getInstance()) }

        /**
         * Moshi tries adapters and factories in the order they are added, so the specific ones
         * below take priority and KotlinJsonAdapterFactory, added last, handles types none of them
         * claim.
         */
        val moshi = Moshi.Builder().let { moshiBuilder ->
            moshiBuilder.add(Date::class.java, Rfc3339DateJsonAdapter().nullSafe())
            moshiBuilder.add(Duration::class.java, DurationJsonAdapter().nullSafe())
            moshiBuilder.add(ScoreList::class.java, ScoreListAdapter().nullSafe())
            // Unlike the three adapters above, this one is not wrapped in nullSafe, so JSON nulls
            // for FeedFilter reach the adapter itself.
            moshiBuilder.add(FeedFilter::class.java, FeedFilterListAdapter())

            // Built-in feed subtypes, registered before the platform ones
            val emptyLabels = Collections.emptyList<String>()
            // The label and subtype lists are built by hand in parallel, giving ["Constant",
            // "Local"] and [ConstantFeed, LocalFeed]. A label and its subtype must sit at the same
            // index, and each step rejects a duplicate label.
            val emptySubtypes = Collections.emptyList<Type>()
            if (emptyLabels.contains("Constant")) {
                throw IllegalArgumentException("Labels must be unique.")
            }
            val constantLabels = ArrayList(emptyLabels)
            constantLabels.add("Constant")
            val constantSubtypes = ArrayList(emptySubtypes)
            constantSubtypes.add(ConstantFeed::class.java)
            if (constantLabels.contains("Local")) {
                throw IllegalArgumentException("Labels must be unique.")
            }
            val feedLabels = ArrayList(constantLabels)
            feedLabels.add("Local")
            val feedSubtypes = ArrayList(constantSubtypes)
            feedSubtypes.add(LocalFeed::class.java)

            // Feeds are told apart by their "provider" field; NtgVideo, Aggregation and Mds are
            // added to the two built-in labels, so five labels are known. The last constructor
            // argument is null here.
            moshiBuilder.add(
                PolymorphicJsonAdapterFactory(BaseFeed::class.java, "provider", feedLabels, feedSubtypes, null)
                    .withSubtype(PlatformApiEndpoint::class.java, "NtgVideo")
                    .withSubtype(AggregationFeed::class.java, "Aggregation")
                    .withSubtype(MdsFeed::class.java, "Mds")
            )

            // Widgets are told apart by their "kind" field. This factory only collects the labels
            // and subtypes; the factory actually registered is built from them below.
            val widgetFactory = PolymorphicJsonAdapterFactory.of(Widget::class.java, "kind")
                .withSubtype(Section::class.java, "sectionList")
                .withSubtype(Search::class.java, "search")
                .withSubtype(PreviewSection.LivePanelLegacy::class.java, "livePlayerSection")
                .withSubtype(
                    PreviewSection.LivePanelRefreshByEnterKey::class.java,
                    "livePanelRefreshByEnterKey"
                )
                .withSubtype(
                    PreviewSection.LivePanelRefreshByFocus::class.java,
                    "livePanelRefreshByFocus"
                )
                .withSubtype(PreviewSection.PreviewPanel::class.java, "previewPanel")
            // Re-creates the widget factory from the collected base type, label key, labels and
            // subtypes, adding UnknownWidget in the final argument slot that the feed factory
            // leaves null.
            moshiBuilder.add(
                PolymorphicJsonAdapterFactory(
                    widgetFactory.baseType,
                    widgetFactory.labelKey,
                    widgetFactory.labels,
                    widgetFactory.subtypes,
                    UnknownWidget::class.java
                )
            )

            // Click handlers are told apart by their "action" field, and the factory is rebuilt
            // below with OnItemClickGeneric in the final argument slot, as is done for widgets.
            val onItemClickFactory = PolymorphicJsonAdapterFactory.of(WidgetConfig.OnItemClick::class.java, "action")
                .withSubtype(WidgetConfig.OnItemClickCard::class.java, "card")
                .withSubtype(WidgetConfig.OnItemClickCard1::class.java, "card1")
                .withSubtype(WidgetConfig.OnItemClickHub::class.java, "hub")
                .withSubtype(WidgetConfig.OnItemClickHub1::class.java, "hub1")
                .withSubtype(WidgetConfig.OnItemClickSwitch::class.java, "switch")
                .withSubtype(WidgetConfig.OnItemClickNone::class.java, "none")
                .withSubtype(WidgetConfig.OnItemClickPlayer::class.java, "player")
            moshiBuilder.add(
                PolymorphicJsonAdapterFactory(
                    onItemClickFactory.baseType,
                    onItemClickFactory.labelKey,
                    onItemClickFactory.labels,
                    onItemClickFactory.subtypes,
                    WidgetConfig.OnItemClickGeneric::class.java
                )
            )

            // Handles UrlParamValue, the type resolveParamValue receives, ahead of the reflection
            // fallback.
            moshiBuilder.add(UrlParamValueJsonAdapter2.UrlParamValueJsonAdapterFactory())
            moshiBuilder.add(KotlinJsonAdapterFactory())

            moshiBuilder.build()
        }

        /**
         * Throws when value is null, and casts data to a MutableMap before handing it to the URL
         * builder with false as the fourth argument. A null result becomes an empty string and a
         * String result is returned as is. Any other result type makes the method return value.op
         * instead; for example, an Int result of 42 yields the operator name.
         */
        fun resolveParamValue(value: UrlParamValue?, data: Map<String, Any?>?): String? {
            // Reading lazyHelper.value creates the PlaybackUrlBuilder on the first call, using the
            // application instance, and reuses it afterwards.
            return lazyHelper.value.resolveOperator(value!!.op, value.args, data as MutableMap<String, Any?>?, false, value.noUriEncode).let {
                if (it == null || it is String) (it as String?).orEmpty() else value.op
            }
        }
    }
}
