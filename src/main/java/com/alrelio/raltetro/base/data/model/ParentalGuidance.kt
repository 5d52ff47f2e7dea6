package com.alrelio.raltetro.base.data.model

import android.content.Context
import android.os.Parcelable
import app.common.PrefsStore
import kotlinx.parcelize.Parcelize
import com.alrelio.raltetro.R.string as StringIds
import app.service.ParentalControlManager
import app.dms.session.DmsSettingsManager
import app.settings2.DebugOptions
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Parental Guidance
 *
 * @property minimumAge Minimum age
 * @property adult Is a movie classified as Adult
 * @property label Generic parental guidance
 * @property ratings Rating system-based parental guidance
 */
@JsonClass(generateAdapter = true)
@Parcelize
data class ParentalGuidance(
        @Json(name = "minimumAge")
        val minimumAge: Int? = null,
        @Json(name = "adult")
        val adult: Boolean? = null,
        @Json(name = "label")
        val label: String? = null,
        @Json(name = "ratings")
        val ratings: List<Rating>? = null,
) : Parcelable {

    /**
     * Uses the properties contained with this [ParentalGuidance] and the application's preferences
     * (country code) to resolve and return the correct rating, using the following approach:
     * * if a preferred rating system is defined, use it to resolve the rating;
     * * if a preferred rating system does not exist, use the general [label] and [minimumAge]
     * properties.
     *
     * @param context The context
     * @param forRecording Whether to resolve the rating with the ESRB / PEGI rating systems
     *
     * @return The resolved rating ([ParentalRating])
     */
    fun resolveRating(context: Context, forRecording: Boolean): ParentalRating =
            ParentalControlManager.getInstance(context).let { controlManager ->
                val appContext = controlManager.context
                // Only the value "USA" changes the outcome below. Any other result, including
                // null, takes the non-US branches.
                val countryCode = DebugOptions.ConfigPreferences(
                        DmsSettingsManager.getInstance(appContext),
                        PrefsStore.getInstance(appContext),
                        appContext.resources
                ).getStringPref(
                        "pref_key_debug_parental_control_country_code",
                        "parentalControl",
                        "countryCodeForPreferredRatingSystems",
                        StringIds.parental_control_country_code
                )
                // Resolve the preferred rating system based on the country code & usage
                val resolvedRatingSystem = if (forRecording) {
                    // For recordings a system is always chosen: ESRB for USA, PEGI for everything
                    // else.
                    if (countryCode == "USA") {
                        "ESRB"
                    } else {
                        "PEGI"
                    }
                } else if (countryCode == "USA") {
                    "USA_PR"
                } else {
                    // Outside recording and outside USA no rating system applies. rating then
                    // stays null and only the top-level fields are used.
                    null
                }
                // Depending on the resolved rating system, optionally get the correct rating from the
                // supplied list of [Rating] to be used to resolve the parental guidance
                val rating = resolvedRatingSystem?.let {
                    // This takes the first rating whose system matches. A null list or no match
                    // yields null and falls back to the top-level fields.
                    ratings?.find { rating ->
                        rating.system == resolvedRatingSystem
                    }
                }
                // Resolve the properties by using both the supplied and/or resolved members
                val resolvedMinimumAge = rating?.minimumAge ?: minimumAge
                // adult is never null in the result and defaults to false.
                val resolvedAdult = rating?.adult ?: adult ?: false
                // The fallback label is built from the resolved minimum age. Null or 0 gives
                // no label. For example, 12 outside recording gives "-12".
                val resolvedLabel = rating?.label ?: label ?: if (resolvedMinimumAge == null || resolvedMinimumAge == 0) {
                    // No classification label
                    null
                } else {
                    // For recordings the age is formatted through the gaming classification string
                    // resource.
                    if (forRecording) {
                        context.getString(StringIds.gaming_classification_name, resolvedMinimumAge)
                    } else {
                        "-$resolvedMinimumAge"
                    }
                }

                ParentalRating(
                        minimumAge = resolvedMinimumAge,
                        system = resolvedRatingSystem,
                        label = resolvedLabel,
                        adult = resolvedAdult
                )
            }
}
