/*
 * Builds the styled text shown on program cards: recording and availability status, audio and
 * subtitle languages, ongoing rentals and purchase prices. buildStatusText is the main status
 * entry point; it calls buildScheduledStatusText and createPictoLabel and joins their pieces with
 * a localized separator. createPictoLabel keeps scaled outcome icons in the shared iconCache,
 * which is guarded by a lock so that calls on different threads can share it. The other builders
 * each turn one location or price list into a SpannableString or builder, with no state kept
 * between calls.
 */
package app.card

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.fragment.app.FragmentActivity
import java.util.Locale
import app.datasource.SourceProvider
import app.feed10.LocationUtils
import app.feed10.PlaybackUrlSelector
import app.feed10.ProgramDetailsFormatter
import app.feed10.RoundedBackgroundSpan
import app.feed10.WeakDrawableSpan
import app.net.ProgramCardView
import app.vellaro.tasks.isNotRecorded
import app.vellaro.tasks.isRecordedState
import app.player2.PlayerViewModel
import com.alrelio.raltetro.R.dimen as DimenRes
import app.resources11.DrawableIds
import app.resources11.StringIds
import app.resources11.StringIds2
import app.resources11.StyleIds
import com.alrelio.raltetro.base.data.model.FeedItemLocationAll
import com.alrelio.raltetro.base.data.model.Location
import com.alrelio.raltetro.base.data.model.OfferType
import com.alrelio.raltetro.base.data.model.PriceOption
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Currency
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlin.math.roundToInt
import kotlin.time.DurationUnit
import app.events.Logger2
import ui.ToastHelper as Format2

object ProgramLabels {

    /**
     * Keyed by drawable resource id; each value is a bitmap scaled to the outcome icon dimensions
     * and reused by every label that asks for that id. It is only read and written inside
     * synchronized(iconCache), and nothing in this object removes entries.
     */
    val iconCache = mutableMapOf<Int, Drawable>()

    /**
     * Produced by parseAudioSubtitles; both lists hold three-letter language codes in the order
     * the source lists them, duplicates kept.
     */
    data class AudioSubtitles(
        val audioIso3Languages: List<String>,
        val subtitlesIso3Languages: List<String>,
        val audioDescription: Boolean,  // true si au moins un audioDescription: true
        val captions: Boolean  // true si au moins un captions: true
    )

    /**
     * Covers the whole string, from index 0 to its length, with one rounded background span, so
     * the caller must pass the final text.
     */
    fun applyAudioSubsStyle(string: SpannableString,  context: Context) {

        string.setSpan(
            RoundedBackgroundSpan(context, StyleIds.AudioSubsRoundedStyle),
            0,
            string.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }

    fun buildStatusText(
        context: Context?,
        location: FeedItemLocationAll?,
        recordingLocation: FeedItemLocationAll?,
        recordingSupported: Boolean,
        recordingListLocation: FeedItemLocationAll?,
    ): SpannableStringBuilder {
        // A null context or location yields an empty builder rather than null, so callers can
        // always append the result.
        val string = SpannableStringBuilder()
        context ?: return string
        location ?: return string

        val joinSeparator = context.getString(StringIds2.join_separator)

        val recordingOutcome = recordingLocation?.recordingOutcome
        // A failure label is only built when a recording location exists and isRecordedState
        // rejects its outcome; "Unknown" gets plain text, the five known failures get an error
        // icon, and any other outcome adds nothing.
        val errorRecordingText = if (recordingLocation != null && !isRecordedState(recordingOutcome)) {
            when (recordingOutcome) {
                "Unknown" -> context.getString(StringIds2.s_npvr_creating_recording)
                "ExceededConcurrency" -> createPictoLabel(context, StringIds2.s_npvr_outcome_fatal_concurrency_label, DrawableIds.ic_error)
                "OutOfQuota" -> createPictoLabel(context, StringIds2.s_npvr_outcome_fatal_out_of_quota_label, DrawableIds.ic_error)
                "ServerError" -> createPictoLabel(context, StringIds2.s_npvr_outcome_fatal_server_error_label, DrawableIds.ic_error)
                "OutdatedEpisode" -> createPictoLabel(context, StringIds2.s_npvr_outcome_fatal_outdated_episode_label, DrawableIds.ic_error)
                "HistoryOverflow" -> createPictoLabel(context, StringIds2.s_npvr_outcome_fatal_history_overflow_label, DrawableIds.ic_error)
                else -> null
            }
        } else {
            null
        }

        val recordingLocationOutcome = recordingLocation?.recordingOutcome
        // For a catchup location that has a recording whose outcome passes isRecordedState, the
        // recording location is used for both the type label and the availability text below;
        // otherwise the location itself is used.
        val locationToLabelRecordingType = if (location.type == "catchup" && recordingLocation != null && recordingLocationOutcome != null && isRecordedState(recordingLocationOutcome)) recordingLocation else location

        val locationTypeRecording = LocationUtils.getLocationTypeLabel(context, locationToLabelRecordingType)

        // Scheduled and now-recording labels are skipped entirely when recording is not supported.
        val scheduledRecordingText = if (recordingSupported) {
            buildScheduledStatusText(context, location, recordingLocation, recordingListLocation)
        } else {
            null
        }

        var availableInText: String? = null
        // Apps, games and VOD locations get no countdown text.
        if (locationToLabelRecordingType.type != "app"
            && locationToLabelRecordingType.type != "game"
            && !locationToLabelRecordingType.isVod) {
            val availabilityEndDate = locationToLabelRecordingType.availabilityEndDate
            val startDate = locationToLabelRecordingType.startDate
            val now = System.currentTimeMillis()

            // A missing outcome counts as "Recorded", so locations that never went through
            // recording can still show an expiry countdown.
            val effectiveOutcome = locationToLabelRecordingType.recordingOutcome ?: "Recorded"
            // Expiry wins over the start countdown: an end date 2 days ahead gives
            // s_card_expire_in with formatDuration of 172,800,000 ms and precision 3, while an end
            // date more than 365 days ahead, or already past, falls through to the start-date
            // check.
            if (effectiveOutcome == "Recorded"
                && availabilityEndDate != null
                && availabilityEndDate.time > now
                && availabilityEndDate.time <= (now + TimeUnit.DAYS.toMillis(365))) {
                availableInText = context.getString(StringIds2.s_card_expire_in, ProgramDetailsFormatter.formatDuration(context, availabilityEndDate.time - now, 3))
            } else if (startDate != null && startDate.time > now) {
                availableInText = context.getString(StringIds2.s_card_available_in, ProgramDetailsFormatter.formatDuration(context, startDate.time - now, 3))
            }
        }

        // Pieces are joined in a fixed order of type, scheduled state, failure and countdown;
        // joinNonEmptySpans is called with null or empty pieces included, and its name suggests it
        // leaves them out of the result.
        string.append(
            ProgramDetailsFormatter.joinNonEmptySpans(
                delimiter = joinSeparator,
                locationTypeRecording,
                scheduledRecordingText,
                errorRecordingText,
                availableInText
            )
        )

        return string
    }

    /**
     * Returns the localized text preceded by an icon; drawableRes 0 means there is no icon, so
     * only the plain string is returned and a warning is logged.
     */
    fun createPictoLabel(context: Context, stringRes: Int, drawableRes: Int): CharSequence {
        val outcomeReasonStr = context.getString(stringRes)
        if (drawableRes == 0) {
            Logger2.instance.warn("No picto for outcomeReasonStr: $outcomeReasonStr")
            return outcomeReasonStr
        }

        val resources = context.resources
        // The lock makes the lookup and the insert one step, so two threads cannot both build and
        // store an icon for the same id.
        val drawable: Drawable = synchronized(iconCache) {
            var cachedDrawable = iconCache[drawableRes]
            if (cachedDrawable == null) {
                // The icon is rendered at the outcome icon width and height read from dimension
                // resources, without filtering, and uses the resources of whichever context asks
                // first.
                val sourceDrawable = ContextCompat.getDrawable(context, drawableRes)!!
                val width = resources.getDimensionPixelSize(DimenRes.npvr_outcome_icon_width)
                val height = resources.getDimensionPixelSize(DimenRes.npvr_outcome_icon_height)
                val scaledBitmap = Bitmap.createScaledBitmap(sourceDrawable.toBitmap(), width, height, false)
                // Setting bounds to the intrinsic size is needed because a drawable with empty
                // bounds draws nothing when placed in a span.
                cachedDrawable = BitmapDrawable(resources, scaledBitmap).apply {
                    // Don't forget to set the bounds
                    setBounds(0, 0, intrinsicWidth, intrinsicHeight)
                }
                iconCache.put(drawableRes, cachedDrawable)
            }
            cachedDrawable
        }

        // The icon span covers only the first of two leading spaces; the second space keeps the
        // icon apart from the text.
        val spannableString = SpannableString("  $outcomeReasonStr")
        spannableString.setSpan(WeakDrawableSpan(drawable), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        return spannableString
    }

    /**
     * Returns "recording now" when the program is airing and has a recording, a scheduled or
     * warning label when the program matches the Int.MAX_VALUE availability state, and null in
     * every other case.
     */
    fun buildScheduledStatusText(context : Context, location: FeedItemLocationAll?, recordedLocation: FeedItemLocationAll?, scheduledRecordingLocation : FeedItemLocationAll?) :  CharSequence? {
        // The airing check comes first, so an airing program with a recording never shows a
        // scheduled or warning label.
        if (recordedLocation != null && ProgramDetailsFormatter.isAiringNow(location) && !isNotRecorded(recordedLocation)) {
            return createPictoLabel(context, StringIds2.s_location_type_recording_now, DrawableIds.recording)

        } else if (scheduledRecordingLocation != null) {
            val now = System.currentTimeMillis()
            // Labels are only built when availabilityState, given the start date, duration and
            // current time, returns Int.MAX_VALUE.
            if(location != null && ProgramDetailsFormatter.availabilityState(location.startDate, location.duration, now) == Int.MAX_VALUE) {
                if (!isNotRecorded(scheduledRecordingLocation)) {
                    return createPictoLabel(context, StringIds2.s_location_type_scheduled_recording, DrawableIds.schedule_recording)
                } else {
                    // Outcome of the location, else of the first matching scheduled recording not in recorded state
                    val outcome = scheduledRecordingLocation.recordingOutcome ?: scheduledRecordingLocation.matchingScheduledRecordings?.firstOrNull { !isRecordedState(it.recordingOutcome) }?.recordingOutcome
                    // A recorded outcome here means nothing needs reporting, so no label is
                    // returned.
                    if(isRecordedState(outcome)){
                        return null;
                    }
                    if (outcome == "Unknown") {
                        return context.getString(StringIds2.s_npvr_creating_recording)
                    }
                    // The failure outcomes map to warning strings and are shown with the warning
                    // icon, unlike the error icon used by buildStatusText; 0 marks an outcome with
                    // no label.
                    val outcomeReasonLabel: Int = when (outcome) {
                        "ExceededConcurrency" -> StringIds2.s_npvr_outcome_warning_concurrency_label
                        "OutOfQuota" -> StringIds2.s_npvr_outcome_warning_out_of_quota_label
                        "ServerError" -> StringIds2.s_npvr_outcome_warning_server_error_label
                        "OutdatedEpisode" -> StringIds2.s_npvr_outcome_warning_outdated_episode_label
                        "HistoryOverflow" -> StringIds2.s_npvr_outcome_warning_history_overflow_label
                        else -> 0
                    }
                    if(outcomeReasonLabel != 0) {
                        return createPictoLabel(context, outcomeReasonLabel, DrawableIds.ic_warning)
                    }
                }
            }
        }
        return null
    }

    /**
     * Returns null whenever the playback data has no "properties" map in the first argument of its
     * first start parameter.
     */
    fun parseAudioSubtitles(location: Location?): AudioSubtitles? {

        // When playbackUrls exists, the URL chosen for the local player is used, falling back to
        // playbackUrl if the selector returns null; without playbackUrls, playbackUrl is used
        // directly.
        val playbackUrlFromLocation = location?.playbackUrls?.let {
            PlaybackUrlSelector.selectPlaybackUrl(it, PlayerViewModel.PlayerTarget.LocalPlayer) ?: location.playbackUrl
        } ?: location?.playbackUrl

        val params = playbackUrlFromLocation?.start?.params
        val args = params?.firstOrNull()?.value?.args
        val properties = args?.firstOrNull() as Map<*, *>?
        val propData = properties?.get("properties") as Map<*, *>? ?: return null

        // A missing "audio" or "subtitles" list becomes an empty list, and entries whose
        // "language" is not a String are dropped.
        val audio = propData["audio"] as List<Map<*, *>>? ?: emptyList()
        val subtitles = propData["subtitles"] as List<Map<*, *>>? ?: emptyList()

        val audioLanguages = audio.mapNotNull { it["language"] as? String }
        val subtitleLanguages = subtitles.mapNotNull { it["language"] as? String }

        // Locale.isO3Language turns a two-letter code such as "fr" into "fra"; a code with no
        // three-letter equivalent makes it throw MissingResourceException.
        val formattedLanguageList = audioLanguages.map { languageCode ->
            Locale(languageCode).isO3Language
        }.toList()

        val formattedSubtitlesLangs = subtitleLanguages.map { languageCode ->
            Locale(languageCode).isO3Language
        }.toList()


        // The flags require the Boolean true, so a string value such as "true" does not count.
        val audioDescription = audio.any { it["audioDescription"] == true }
        val captions = subtitles.any { it["captions"] == true }

        return AudioSubtitles(formattedLanguageList, formattedSubtitlesLangs, audioDescription, captions)
    }

    /**
     * Returns an empty string when there is no ongoing rental; SVOD and UNKNOWN offers also give
     * empty text, EST and SERIES give fixed purchased text, and only TVOD shows a remaining
     * duration.
     */
    fun buildOngoingRentText(context: Context, purchaseLocationOngoingRent: Pair<Location, SourceProvider>?, isLongMessage : Boolean): SpannableString {

        if (purchaseLocationOngoingRent == null)
            return SpannableString("")

        val location = purchaseLocationOngoingRent.first

        val purchaseInfoText = when (location.view) {
            OfferType.SVOD -> ""
            OfferType.EST -> context.getString(StringIds2.s_vod_purchased_info)
            OfferType.SERIES -> context.getString(StringIds2.s_vod_series_purchased_info)
            OfferType.UNKNOWN -> ""
            OfferType.TVOD -> {
                val rent = purchaseLocationOngoingRent.second.source
                // Picks the largest unit whose threshold is passed and rounds to the nearest whole
                // value: 400 days gives 400/365 = 1.10, so 1 year; 45 days gives 1.5 months,
                // rounded to 2; 365 days exactly falls to months as 12; 3 days exactly falls to
                // hours as 72.
                val durationText = when {
                    rent.nanos.toLong(DurationUnit.DAYS) > 365 -> {
                        // Display years
                        val year = (rent.nanos.toLong(DurationUnit.DAYS) / 365f).roundToInt()
                        context.resources.getQuantityString(StringIds.s_datetime_years_long, year, year)
                    }
                    rent.nanos.toLong(DurationUnit.DAYS) > 30 -> {
                        // Display months
                        val month = (rent.nanos.toLong(DurationUnit.DAYS) / 30f).roundToInt()
                        context.resources.getQuantityString(StringIds.s_datetime_months_long, month, month)
                    }
                    rent.nanos.toLong(DurationUnit.DAYS) > 3 -> {
                        // Display days
                        val day = (rent.nanos.toLong(DurationUnit.HOURS) / 24f).roundToInt()
                        context.resources.getQuantityString(StringIds.s_datetime_days_long, day, day)
                    }
                    rent.nanos.toLong(DurationUnit.HOURS) > 0 -> {
                        // Display hours
                        val hour = (rent.nanos.toLong(DurationUnit.MINUTES) / 60f).roundToInt()
                        context.resources.getQuantityString(StringIds.s_datetime_hours_long, hour, hour)
                    }
                    rent.nanos.toLong(DurationUnit.MINUTES) > 0 -> {
                        // Display minutes
                        val minutes = rent.nanos.toLong(DurationUnit.MINUTES)
                        // The quantity picks the plural form and the Long value fills the format
                        // argument.
                        context.resources.getQuantityString(StringIds.s_datetime_minutes_long, minutes.toInt(), minutes)
                    }
                    else -> {
                        // Less than a minute
                        context.getString(StringIds2.s_datetime_less_than_1minute)
                    }
                }

                // isLongMessage only chooses between the long and short wording around the same
                // duration text.
                val id = if(isLongMessage)  StringIds2.s_vod_ongoing_rent_info_long else StringIds2.s_vod_ongoing_rent_info
                context.getString(id, durationText)
            }
        }

        return SpannableString(purchaseInfoText)
    }

    /**
     * Builds one line per price option and joins them with inCachedVideoText, or with a newline
     * when it is null; options that give no text add no line and no separator.
     */
    @SuppressLint("SimpleDateFormat")
    fun buildPurchaseText(context: Context, inCachedVideoText: String?, priceOptions: List<ProgramCardView.PriceOption2>) :SpannableStringBuilder{
        val currentDate = Date()

        val purchaseLabel = context.getString(StringIds2.s_common_colon)
        val numberFormat = NumberFormat.getCurrencyInstance()
        val spannableStringBuilder = SpannableStringBuilder()

        for (priceOption in priceOptions) {
            val spannableStringPurchase = SpannableStringBuilder()

            // isAvailableAt is evaluated once per call, against the Date taken at its start.
            val isAvailable = priceOption.isAvailableAt(currentDate)
            val availablePricing = priceOption.priceOption
            val vodKind = priceOption.vodKind

            if (isAvailable) {
                // When isAvailableAt is true, the option is described by kind with its
                // availabilityStartDate formatted as day and month in the default locale and time
                // zone; UNKNOWN options are skipped.
                val youCanRentAtStr = when (vodKind) {
                    OfferType.UNKNOWN -> continue
                    OfferType.SVOD ->context.getString(StringIds2.s_vod_soon_available_svod)
                    OfferType.TVOD -> context.getString(StringIds2.s_vod_soon_available_tvod)
                    OfferType.EST ->  context.getString(StringIds2.s_vod_soon_available_est)
                    OfferType.SERIES -> context.getString(StringIds2.s_vod_soon_available_series)
                }
                val dateInString = SimpleDateFormat("dd/MM").format(priceOption.availabilityStartDate!!)
                val youCanRentCorr = String.format(youCanRentAtStr, dateInString)
                spannableStringPurchase.append(youCanRentCorr)
            } else if(priceOption.vodKind == OfferType.SVOD) {
                spannableStringPurchase.append(context.getString(StringIds2.s_vod_type_svod))
            } else {
                if (availablePricing != null) {
                    // A count above 1 uses the "multiple" wording with only the price; SVOD and
                    // UNKNOWN options are skipped here.
                    if (priceOption.count > 1) {
                        when (vodKind) {
                            OfferType.UNKNOWN -> continue
                            OfferType.TVOD -> spannableStringPurchase.append(context.getString(StringIds2.s_purchase_tunnel_rent_multiple, formatPrice(availablePricing, numberFormat)))
                            OfferType.EST -> spannableStringPurchase.append(context.getString(StringIds2.s_purchase_tunnel_buy_multiple, formatPrice(availablePricing, numberFormat)))
                            OfferType.SVOD -> continue
                            OfferType.SERIES -> spannableStringPurchase.append(context.getString(StringIds2.s_purchase_tunnel_buy_series_multiple, formatPrice(availablePricing, numberFormat)))
                        }
                    } else {
                        val stringFormat = when (vodKind) {
                            OfferType.UNKNOWN -> continue
                            OfferType.TVOD -> context.getString(StringIds2.s_purchase_tunnel_rent)
                            OfferType.EST -> context.getString(StringIds2.s_purchase_tunnel_buy)
                            OfferType.SVOD -> continue
                            OfferType.SERIES -> context.getString(StringIds2.s_purchase_tunnel_buy_series)
                        }
                        // A non-blank definition is inserted with a leading space between the
                        // offer wording and the colon label, for example "Rent HD" followed by the
                        // colon label and the price.
                        val definition = priceOption.definition?.takeIf { it.isNotBlank() }?.let { " $it" } ?: ""

                        spannableStringPurchase.append(stringFormat)
                            .append(definition)
                            .append(purchaseLabel)
                            .append(formatPrice(availablePricing, numberFormat))
                    }
                } else {
                    // An option with no pricing adds no text and is skipped by the blank check
                    // below.
                    Logger2.instance.debug("Missing price option for $priceOption")
                }
            }

            // skip adding blank text
            if(spannableStringPurchase.isBlank()) continue

            // append separator
            if(!spannableStringBuilder.isBlank()) {
                if (inCachedVideoText == null) {
                    spannableStringBuilder.append('\n')
                } else {
                    spannableStringBuilder.append(inCachedVideoText)
                }
            }
            spannableStringBuilder.append(spannableStringPurchase)
        }
        return spannableStringBuilder
    }

    /**
     * Sets the shared formatter's currency on every call, so one NumberFormat can be reused for
     * options in different currencies; if anything throws, for example an unknown currency code in
     * Currency.getInstance, the display text is used instead, or an empty string when that is
     * null.
     */
    fun formatPrice(priceOption: PriceOption, numberFormat: NumberFormat): String {
        return try {
            numberFormat.currency = Currency.getInstance(priceOption.currency)
            numberFormat.format(priceOption.amount)
        } catch (throwable: Throwable) {
            priceOption.display ?: ""
        }
    }

    /**
     * Shows a short toast with a fixed message; activity must not be null, and purchaseLocations
     * is not read.
     */
    @JvmStatic
    fun showUnsupportedFeature(activity: FragmentActivity?, purchaseLocations: List<*>) {
        Format2.showToast(activity!!, "Unsupported feature", Toast.LENGTH_SHORT)
    }
}
