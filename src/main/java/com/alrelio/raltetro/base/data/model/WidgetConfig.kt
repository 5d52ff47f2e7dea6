/*
 * Describes how one widget is drawn and how it reacts to input, as a tree of nested types that
 * Moshi reads from JSON and that Android passes between components as Parcelables. Every property
 * is nullable or has a default, so an absent key leaves a null, a zero or a preset string. Click
 * behaviour is a family of OnItemClick subclasses that differ by their preset action string and
 * the shape of their params, and OnItemClickSwitchItem can nest one OnItemClick inside another.
 * Only OnItemClickGeneric writes and reads its own parcel; every other type relies on Parcelize.
 */
package com.alrelio.raltetro.base.data.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

/**
 * Root settings object; note that the JSON key "resultsAvenue" fills searchResultAvenue, and that
 * onItemClick and onClick share the OnItemClick type.
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class WidgetConfig(
    @Json(name = "imageUri") val imageUri: String? = null,
    @Json(name = "headerUri") val headerUri: String? = null,
    @Json(name = "tileType") val tileType: String? = null,
    @Json(name = "tileConfig") val tileConfig: TileConfig? = null,
    @Json(name = "orientation") val orientation: String? = null,
    @Json(name = "groupItemsBy") val groupItemsBy: String? = null,
    @Json(name = "layout") val layout: String? = null,
    @Json(name = "layoutConfig") val layoutConfig: LayoutConfig? = null,
    @Json(name = "showMoreAction") val showMoreAction: String? = null,
    @Json(name = "moreConfig") val moreConfig: MoreConfig? = null,
    @Json(name = "onItemClick") val onItemClick: OnItemClick? = null,
    @Json(name = "onClick") val onClick: OnItemClick? = null,
    @Json(name = "onEmptyAvenue") val onEmptyAvenue: OnEmptyAvenue? = null,
    @Json(name = "defaultAvenue") val defaultAvenue: Avenue? = null,
    @Json(name = "resultsAvenue") val searchResultAvenue: Avenue? = null,
    @Json(name = "previewConfig") val previewConfig: PreviewConfig? = null
) : Parcelable {

    @Parcelize
    @JsonClass(generateAdapter = true)
    data class MoreConfig(
        @Json(name = "showAction") val showAction: String? = null,
        @Json(name = "layout") val layout: String? = null,
        @Json(name = "tileConfig") val tileConfig: TileConfig? = null
    ) : Parcelable

    /**
     * When maxRowCount or maxItemCount is absent from the JSON, it comes out as 0 rather than
     * null.
     */
    @Parcelize
    @JsonClass(generateAdapter = true)
    data class LayoutConfig(
        @Json(name = "layout") val layout: String? = null,
        @Json(name = "maxRowCount") val maxRowCount: Int = 0,
        @Json(name = "maxItemCount") val maxItemCount: Int = 0
    ) : Parcelable

    @Parcelize
    @JsonClass(generateAdapter = true)
    data class TileConfig(
        @Json(name = "type") val type: String? = null,
        @Json(name = "contentImage") val contentImage: String? = null,
        @Json(name = "contentImageVariant") val contentImageVariant: String? = null,
        @Json(name = "imageLayout") val imageLayout: String? = null,
        @Json(name = "channelLogo") val channelLogo: Boolean? = null,
        @Json(name = "channelNumber") val channelNumber: Boolean? = null,
        @Json(name = "parentalControlConfig") val parentalControlConfig: ParentalControlConfig? = null
    ) : Parcelable

    @Parcelize
    @JsonClass(generateAdapter = true)
    data class ParentalControlConfig(
        @Json(name = "noLockImage") val noLockImage: Boolean? = null,
        @Json(name = "noPinCodeRequired") val noPinCodeRequired: Boolean? = null
    ) : Parcelable

    /**
     * Open base for every click type; each subclass overrides action with its own preset value,
     * such as "card" or "none".
     */
    @Parcelize
    @JsonClass(generateAdapter = true)
    open class OnItemClick(
        @Json(name = "action") open val action: String?
    ) : Parcelable

    /**
     * Has no Parcelize annotation, so the parcel format is written by hand below; params is a var
     * so that createFromParcel can fill it after construction.
     */
    @JsonClass(generateAdapter = true)
    data class OnItemClickGeneric(
        @Json(name = "action") override val action: String? = null,
        @Json(name = "params") var params: Map<String, @RawValue Any>? = null
    ) : OnItemClick(action) {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            super.writeToParcel(parcel, flags)
            // createFromParcel reads a string first and then a map, so this write must stay after
            // the action written by the base class.
            parcel.writeMap(params)
        }

        /**
         * Returns 0 because the parcel carries no file descriptors.
         */
        override fun describeContents(): Int = 0

        /**
         * Naming the companion CREATOR gives the static CREATOR field that Android looks up to
         * rebuild this type from a Parcel.
         */
        companion object CREATOR : Parcelable.Creator<OnItemClickGeneric> {
            override fun createFromParcel(parcel: Parcel): OnItemClickGeneric {
                // The params map follows the action written by the base class
                return OnItemClickGeneric(parcel.readString())
                        .apply {
                            // Entries are read into a fresh LinkedHashMap, which keeps them in the
                            // order they were written.
                            params = LinkedHashMap<String, Any>().apply { parcel.readMap(this, Map::class.java.classLoader) }
                        }
            }

            /**
             * Returns an array of the requested size with every slot null, as Parcelable.Creator
             * expects.
             */
            override fun newArray(size: Int): Array<OnItemClickGeneric?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * The JSON key "uri" maps to rawUri; both properties start as an empty string and an empty
     * mutable list rather than null.
     */
    @Parcelize
    @JsonClass(generateAdapter = true)
    open class ImageUrl(
        @Json(name = "uri") open val rawUri: String? = "",
        @Json(name = "params") open val params: MutableList<UrlParam>? = mutableListOf()
    ) : Parcelable

    /**
     * Pairs a kind string with an EmptyAvenueWidgetConfig that holds the texts and images for that
     * case.
     */
    @Parcelize
    @JsonClass(generateAdapter = true)
    data class OnEmptyAvenue(
        @Json(name = "kind") val kind: String? = null,
        @Json(name = "widgetConfig") val widgetConfig: EmptyAvenueWidgetConfig? = null
    ) : Parcelable

    @Parcelize
    @JsonClass(generateAdapter = true)
    data class OnItemClickCard(
        @Json(name = "action") override val action: String? = "card",
        @Json(name = "params") val params: OnItemClickParamsCard? = null
    ) : OnItemClick(action)

    /**
     * Unlike OnItemClickCard, its params are a PlatformApiEndpoint, and the JSON key "type" fills
     * cardType.
     */
    @Parcelize
    @JsonClass(generateAdapter = true)
    data class OnItemClickCard1(
        @Json(name = "action") override val action: String? = "card1",
        @Json(name = "type") val cardType: String? = null,
        @Json(name = "params") val params: PlatformApiEndpoint? = null
    ) : OnItemClick(action)

    @Parcelize
    @JsonClass(generateAdapter = true)
    data class OnItemClickHub(
        @Json(name = "action") override val action: String? = "hub",
        @Json(name = "params") val params: OnItemClickParamsHub? = null
    ) : OnItemClick(action)

    /**
     * Same shape as OnItemClickHub, except that params is a PlatformApiEndpoint instead of a key
     * holder.
     */
    @Parcelize
    @JsonClass(generateAdapter = true)
    data class OnItemClickHub1(
        @Json(name = "action") override val action: String? = "hub1",
        @Json(name = "params") val params: PlatformApiEndpoint? = null
        ) : OnItemClick(action)

    /**
     * A plain class, not a data class, so two instances compare by identity.
     */
    @Parcelize
    @JsonClass(generateAdapter = true)
    class OnItemClickNone(
        @Json(name = "action") override val action: String? = "none"
    ) : OnItemClick(action)

    @Parcelize
    @JsonClass(generateAdapter = true)
    data class OnItemClickParamsCard(
        @Json(name = "key") val key: String? = null,
        @Json(name = "type") val type: String? = null
    ) : Parcelable

    @Parcelize
    @JsonClass(generateAdapter = true)
    data class OnItemClickParamsHub(
        @Json(name = "key") val key: String? = null
    ) : Parcelable

    /**
     * Params default to an empty non-null list, so a switch with no entries yields an empty list.
     */
    @Parcelize
    @JsonClass(generateAdapter = true)
    data class OnItemClickSwitch(
        @Json(name = "action") override val action: String? = "switch",
        @Json(name = "params") val params: List<OnItemClickSwitchItem> = listOf()
    ) : OnItemClick(action)

    /**
     * Each entry pairs a prefix with a nested OnItemClick, which lets one switch hold any other
     * click type, another switch included.
     */
    @Parcelize
    @JsonClass(generateAdapter = true)
    data class OnItemClickSwitchItem(
            @Json(name = "prefix") val prefix: String? = null,
            @Json(name = "action") val action: OnItemClick? = null
    ) : Parcelable


    /**
     * A plain class like OnItemClickNone; it adds only netflixIIDType to the preset "player"
     * action.
     */
    @Parcelize
    @JsonClass(generateAdapter = true)
    class OnItemClickPlayer(
            @Json(name = "action") override val action: String? = "player",
            @Json(name = "netflixIIDType") val netflixIIDType: String? = null
    ) : OnItemClick(action)

    /**
     * With no JSON values, type is "none", delay is 0 and channel is null.
     */
    @Parcelize
    @JsonClass(generateAdapter = true)
    data class PreviewConfig(
        @Json(name = "type") val type: String = "none",
        @Json(name = "delay") val delay: Long = 0,
        @Json(name = "channel") val channel: String? = null
    ) : Parcelable

    /**
     * The JSON key "__info" fills infos and "title" fills titles; an image can come as a
     * structured ImageUrl, a plain imageUri string, or both.
     */
    @Parcelize
    @JsonClass(generateAdapter = true)
    open class EmptyAvenueWidgetConfig(
            @Json(name = "title") open val titles: List<Translation>? = null,
            @Json(name = "__info") open val infos: List<Translation>? = null,
            @Json(name = "imageUrl") open val imageUrl: ImageUrl? = null,
            @Json(name = "imageUri") open val imageUri: String? = null,
            @Json(name = "instructions") open val instructions: List<Translation>? = null
    ) : Parcelable
}
