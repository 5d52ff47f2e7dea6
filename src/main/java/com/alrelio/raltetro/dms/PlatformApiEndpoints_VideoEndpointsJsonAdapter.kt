/*
 * Converts VideoEndpoints to and from a JSON object with fifteen fixed keys. fromJson walks the
 * object key by key and matches each name against options. It reads the value with the adapter for
 * that field's type and clears one bit of an Int mask for each key it sees. If all fifteen keys
 * appeared, it calls the constructor directly; otherwise it passes the mask to a constructor found
 * by reflection, so absent fields take their declared defaults. toJson writes the fields back
 * under the same keys in the same order, and the reflective constructor is cached across calls.
 */
package com.alrelio.raltetro.dms

import com.squareup.moshi.internal.Util
import com.alrelio.raltetro.base.data.model.PlatformApiEndpoint
import com.alrelio.raltetro.dms.PlatformApiEndpoints.DeepLinkEndpoints
import com.alrelio.raltetro.dms.PlatformApiEndpoints.EntitlementEndpoints
import com.alrelio.raltetro.dms.PlatformApiEndpoints.ListAliasEndpoints
import com.alrelio.raltetro.dms.PlatformApiEndpoints.LocationsEndpoints
import com.alrelio.raltetro.dms.PlatformApiEndpoints.MetadataEndpoints
import com.alrelio.raltetro.dms.PlatformApiEndpoints.NpvrEndpoints
import com.alrelio.raltetro.dms.PlatformApiEndpoints.PurchaseEndpoints
import com.alrelio.raltetro.dms.PlatformApiEndpoints.SearchEndpoints
import com.alrelio.raltetro.dms.PlatformApiEndpoints.VideoEndpoints
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PlatformApiEndpoints_VideoEndpointsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<VideoEndpoints>() {

    /**
     * The position of a key in this list is the index selectName returns, the when-branch that
     * handles it in fromJson and the mask bit that branch clears. Inserting or reordering a key
     * means renumbering all three: "default" is index 0 and bit 0, "purchase" is index 14 and bit
     * 14.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "default",
        "hub",
        "metadata",
        "seriesCard",
        "seriesCardWithKey",
        "programCard",
        "programCardWithKey",
        "cnc",
        "deeplink",
        "listAlias",
        "locations",
        "search",
        "entitlement",
        "npvr",
        "purchase"
    )

    /**
     * One adapter shared by every PlatformApiEndpoint field: default, hub, seriesCard,
     * seriesCardWithKey, programCard and programCardWithKey all read and write through it.
     */
    private val defaultConfigEndpointAdapter: JsonAdapter<PlatformApiEndpoint> =
        moshi.adapter(PlatformApiEndpoint::class.java, emptySet(), "defaultConfigEndpoint")

    private val metadataEndpointsAdapter: JsonAdapter<MetadataEndpoints> =
        moshi.adapter(MetadataEndpoints::class.java, emptySet(), "metadataEndpoints")

    /**
     * Serves both the cnc and deeplink keys, because both hold DeepLinkEndpoints.
     */
    private val cncEndpointAdapter: JsonAdapter<DeepLinkEndpoints> =
        moshi.adapter(DeepLinkEndpoints::class.java, emptySet(), "cncEndpoint")

    private val listAliasEndpointsAdapter: JsonAdapter<ListAliasEndpoints> =
        moshi.adapter(ListAliasEndpoints::class.java, emptySet(), "listAliasEndpoints")

    private val locationsEndpointsAdapter: JsonAdapter<LocationsEndpoints> =
        moshi.adapter(LocationsEndpoints::class.java, emptySet(), "locationsEndpoints")
    private val searchEndpointsAdapter: JsonAdapter<SearchEndpoints> =
        moshi.adapter(SearchEndpoints::class.java, emptySet(), "searchEndpoints")
    private val entitlementEndpointsAdapter: JsonAdapter<EntitlementEndpoints> =
        moshi.adapter(EntitlementEndpoints::class.java, emptySet(), "entitlementEndpoints")

    private val npvrEndpointsAdapter: JsonAdapter<NpvrEndpoints> =
        moshi.adapter(NpvrEndpoints::class.java, emptySet(), "npvrEndpoints")

    private val purchaseEndpointsAdapter: JsonAdapter<PurchaseEndpoints?> =
        moshi.adapter(
            PurchaseEndpoints::class.java,
            emptySet(),
            "purchaseEndpoints"
        )

    /**
     * Holds the reflective constructor used when keys are missing. It is volatile so a lookup made
     * on one thread is visible to others; if two threads look it up at once, the later write
     * replaces the earlier one.
     */
    @Volatile
    private var constructorRef: Constructor<VideoEndpoints>? = null

    override fun fromJson(reader: JsonReader): VideoEndpoints {
        // Each field stays null until its key is read.
        var defaultConfigEndpoint: PlatformApiEndpoint? = null
        var hubEndpoint: PlatformApiEndpoint? = null
        var metadataEndpoints: MetadataEndpoints? = null
        var seriesCardEndpoint: PlatformApiEndpoint? = null
        var seriesCardWithKeyEndpoint: PlatformApiEndpoint? = null
        var programCardEndpoint: PlatformApiEndpoint? = null
        var programCardWithKeyEndpoint: PlatformApiEndpoint? = null
        var cncEndpoint: DeepLinkEndpoints? = null
        var deepLinkEndpoint: DeepLinkEndpoints? = null
        var listAliasEndpoints: ListAliasEndpoints? = null
        var locationsEndpoints: LocationsEndpoints? = null
        var searchEndpoints: SearchEndpoints? = null
        var entitlementEndpoints: EntitlementEndpoints? = null
        var npvrEndpoints: NpvrEndpoints? = null
        var purchaseEndpoints: PurchaseEndpoints? = null
        // Starts with every bit set; bit i is cleared when the key at options index i is read, so
        // any bit still set marks a key that never appeared.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Keys not in options are skipped along with their values, so extra JSON
                    // fields are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A repeated key overwrites the earlier value and clears the same bit again.
                    // An explicit JSON null also clears the bit, so null is passed on instead of
                    // the field's default.
                    defaultConfigEndpoint = defaultConfigEndpointAdapter.fromJson(reader)
                    // 0xfffffffe is all ones except bit 0; each later branch clears the next bit
                    // up, for example 0xfffffffd clears bit 1 for hub and 0xffffbfff clears bit 14
                    // for purchase.
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    hubEndpoint = defaultConfigEndpointAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    metadataEndpoints = metadataEndpointsAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    seriesCardEndpoint = defaultConfigEndpointAdapter.fromJson(reader)
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    seriesCardWithKeyEndpoint = defaultConfigEndpointAdapter.fromJson(reader)
                    mask = mask and 0xffffffef.toInt()
                }
                5 -> {
                    programCardEndpoint = defaultConfigEndpointAdapter.fromJson(reader)
                    mask = mask and 0xffffffdf.toInt()
                }
                6 -> {
                    programCardWithKeyEndpoint = defaultConfigEndpointAdapter.fromJson(reader)
                    mask = mask and 0xffffffbf.toInt()
                }
                7 -> {
                    cncEndpoint = cncEndpointAdapter.fromJson(reader)
                    mask = mask and 0xffffff7f.toInt()
                }
                8 -> {
                    deepLinkEndpoint = cncEndpointAdapter.fromJson(reader)
                    mask = mask and 0xfffffeff.toInt()
                }
                9 -> {
                    listAliasEndpoints = listAliasEndpointsAdapter.fromJson(reader)
                    mask = mask and 0xfffffdff.toInt()
                }
                10 -> {
                    locationsEndpoints = locationsEndpointsAdapter.fromJson(reader)
                    mask = mask and 0xfffffbff.toInt()
                }
                11 -> {
                    searchEndpoints = searchEndpointsAdapter.fromJson(reader)
                    mask = mask and 0xfffff7ff.toInt()
                }
                12 -> {
                    entitlementEndpoints = entitlementEndpointsAdapter.fromJson(reader)
                    mask = mask and 0xffffefff.toInt()
                }
                13 -> {
                    npvrEndpoints = npvrEndpointsAdapter.fromJson(reader)
                    mask = mask and 0xffffdfff.toInt()
                }
                14 -> {
                    purchaseEndpoints = purchaseEndpointsAdapter.fromJson(reader)
                    mask = mask and 0xffffbfff.toInt()
                }
                else -> Unit
            }
        }
        reader.endObject()
        // The right side works out to 0xffff8000, which is the starting mask with bits 0 to 14 all
        // cleared, so it matches only when every key was present. Example: if only purchase is
        // missing, bit 14 stays set and mask is 0xffffc000, so this test fails and the reflective
        // path runs.
        if (mask == (0xffffffff.toInt() and 0xffff8000.toInt())) {
            return VideoEndpoints(
                defaultConfigEndpoint,
                hubEndpoint,
                metadataEndpoints,
                seriesCardEndpoint,
                seriesCardWithKeyEndpoint,
                programCardEndpoint,
                programCardWithKeyEndpoint,
                cncEndpoint,
                deepLinkEndpoint,
                listAliasEndpoints,
                locationsEndpoints,
                searchEndpoints,
                entitlementEndpoints,
                npvrEndpoints,
                purchaseEndpoints
            )
        }

        // Looks up the constructor that takes the fifteen fields plus an Int mask and a
        // DefaultConstructorMarker. That constructor fills each parameter whose mask bit is set
        // with its declared default, and the result is cached so the lookup happens once.
        val constructorRef =
            this.constructorRef ?: VideoEndpoints::class.java.getDeclaredConstructor(
                PlatformApiEndpoint::class.java,
                PlatformApiEndpoint::class.java,
                MetadataEndpoints::class.java,
                PlatformApiEndpoint::class.java,
                PlatformApiEndpoint::class.java,
                PlatformApiEndpoint::class.java,
                PlatformApiEndpoint::class.java,
                DeepLinkEndpoints::class.java,
                DeepLinkEndpoints::class.java,
                ListAliasEndpoints::class.java,
                LocationsEndpoints::class.java,
                SearchEndpoints::class.java,
                EntitlementEndpoints::class.java,
                NpvrEndpoints::class.java,
                PurchaseEndpoints::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also {
                this.constructorRef = it
            }
        // The arguments follow the same order as the options indices; the final null fills the
        // marker parameter.
        return constructorRef.newInstance(
            defaultConfigEndpoint, /* t = 0 */
            hubEndpoint, /* t = 1 */
            metadataEndpoints, /* t = 2 */
            seriesCardEndpoint, /* t = 3 */
            seriesCardWithKeyEndpoint, /* t = 4 */
            programCardEndpoint, /* t = 5 */
            programCardWithKeyEndpoint, /* t = 6 */
            cncEndpoint, /* t = 7 */
            deepLinkEndpoint, /* t = 8 */
            listAliasEndpoints, /* t = 9 */
            locationsEndpoints, /* t = 10 */
            searchEndpoints, /* t = 11 */
            entitlementEndpoints, /* t = 12 */
            npvrEndpoints, /* t = 13 */
            purchaseEndpoints, /* t = 14 */
            mask, /* t = 15 */
            null                  /* t = 16 */
        )
    }

    /**
     * Writes all fifteen keys in options order, each through the same adapter that fromJson uses
     * for it. A null VideoEndpoints throws instead of being written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value: VideoEndpoints?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("default")
        defaultConfigEndpointAdapter.toJson(writer, value.defaultConfigEndpoint)
        writer.name("hub")
        // The hub key takes its value from the avenuesEndpoint property, while fromJson reads the
        // same key into the hubEndpoint constructor argument.
        defaultConfigEndpointAdapter.toJson(writer, value.avenuesEndpoint)
        writer.name("metadata")
        metadataEndpointsAdapter.toJson(writer, value.metadataEndpoints)
        writer.name("seriesCard")
        defaultConfigEndpointAdapter.toJson(writer, value.seriesCardEndpoint)
        writer.name("seriesCardWithKey")
        defaultConfigEndpointAdapter.toJson(writer, value.seriesCardWithKeyEndpoint)
        writer.name("programCard")
        defaultConfigEndpointAdapter.toJson(writer, value.programCardEndpoint)
        writer.name("programCardWithKey")
        defaultConfigEndpointAdapter.toJson(writer, value.programCardWithKeyEndpoint)
        writer.name("cnc")
        cncEndpointAdapter.toJson(writer, value.cncEndpoint)
        writer.name("deeplink")
        cncEndpointAdapter.toJson(writer, value.deepLinkEndpoint)
        writer.name("listAlias")
        listAliasEndpointsAdapter.toJson(writer, value.listAliasEndpoints)
        writer.name("locations")
        locationsEndpointsAdapter.toJson(writer, value.locationsEndpoints)
        writer.name("search")
        searchEndpointsAdapter.toJson(writer, value.searchEndpoints)
        writer.name("entitlement")
        entitlementEndpointsAdapter.toJson(writer, value.entitlementEndpoints)
        writer.name("npvr")
        npvrEndpointsAdapter.toJson(writer, value.npvrEndpoints)
        writer.name("purchase")
        purchaseEndpointsAdapter.toJson(writer, value.purchaseEndpoints)
        writer.endObject()
    }

    /**
     * Label shown when the adapter is printed, naming the type it handles.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(PlatformApiEndpoints.VideoEndpoints)"
    }
}
