/*
 * Turns programme data into the plain and styled text that detail screens show: durations,
 * relative days, clock times, credit blocks, parental rating badges and one joined details line.
 * The object keeps no state of its own. Its results depend on the channel list, the current
 * locale, the default time zone, the system clock and app resources. buildDetailsLine is the main
 * path: it gathers each part, joins the present ones with joinNonEmptySpans, then gives every
 * stretch of text outside the RoundedBackgroundSpan badges one text appearance. parseIsoDate and
 * availabilityState turn timestamps into epoch milliseconds and an upcoming, current or past
 * state.
 */
package app.feed10

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.format.DateFormat
import android.text.format.DateUtils
import android.text.style.TextAppearanceSpan

import bx.EpisodeComparator
import app.card.ProgramLabels
import com.alrelio.raltetro.base.channel.ChannelListManager
import com.alrelio.raltetro.base.data.model.Channel
import com.alrelio.raltetro.base.data.model.FeedItemLocationAll
import com.alrelio.raltetro.base.data.model.FeedItemLocationContext
import com.alrelio.raltetro.base.data.model.Location
import com.alrelio.raltetro.base.data.model.ParentalGuidance
import com.alrelio.raltetro.base.data.model.ParentalRating
import com.alrelio.raltetro.base.data.model.TitledItem
import com.alrelio.player.common.Player2
import app.tellavan.TellaVanManager
import app.network.Duration
import app.service.AppRouter
import app.service.ParentalControlManager
import app.locale.DateFormatter
import app.locale.DateParser
import com.alrelio.raltetro.R
import app.events.Logger2

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

object ProgramDetailsFormatter {

    /**
     * Exposed to Java as a plain static field; findChannelForItem resolves channels through it.
     */
    @JvmField
    val channelRepository = ChannelListManager

    /** A location of a recording the user already has (not a future or scheduled one). */
    fun isRecordingLocation(location: FeedItemLocationAll): Boolean = location.type == "recording"

    /**
     * Returns the resume point as a percentage, or -1 when there is nothing to resume. With no
     * router action the answer is always -1. When preferSeries is set and the item has series
     * data, the episodes of its viewing status are sorted with EpisodeComparator(1), and the first
     * episode's last played bookmark is used. Otherwise the item's own bookmark counts only if it
     * is non-negative and its location can be played.
     */
    fun getResumePosition(preferSeries: Boolean, locationContext: FeedItemLocationContext, locations: List<Location?>?): Int {
        val resumePercent: Int
        val feedItem = locationContext.feedItem

        val action = AppRouter.getAction(locationContext)
        if (action != null) {
            // Used only by the transactional check below; a null location list leaves it null.
            val selectedLocation = locations?.let { AppRouter.resolveLocation(it) }?.first

            resumePercent = when {
                preferSeries && feedItem.hasSeriesData() -> {
                    require(feedItem.hasSeriesData()) {
                        "Location is not part of a series"
                    }

                    val viewingStatus = TellaVanManager.getStore().getStatus(feedItem)
                    viewingStatus?.episodes
                        ?.sortedWith(EpisodeComparator(1))
                        ?.firstOrNull()
                        ?.lastPlayedLocation
                        ?.bookmarkPositionPercent
                        ?: -1
                }
                else -> {
                    val percent = (action as TellaVanManager).getBookmarkPercent(locationContext)
                    // A transactional location counts as playable once a location was resolved
                    // from the list. Any other location must be available at this moment according
                    // to LocationUtils.
                    val hasProgramLocation = percent >= 0 && if (locationContext.locationRef.isTransactional) {
                        selectedLocation != null
                    } else {
                        LocationUtils.isAvailableNow(locationContext.locationRef)
                    }

                    if (hasProgramLocation) percent else -1
                }
            }

        } else {
            resumePercent = -1
        }

        return resumePercent
    }

    /**
     * Formats only the clock time, in the default locale's short style; a null date yields an
     * empty string.
     */
    fun formatTime(date: Date?): String {
        return when (date) {
            null -> ""
            else -> (java.text.DateFormat.getTimeInstance(java.text.DateFormat.SHORT) as SimpleDateFormat).format(date) ?: ""
        }
    }

    /**
     * The spoken description of a programme row: its type, channel, title and description, the
     * present ones joined by ", ".
     */
    @JvmStatic
    fun contentDescription(vararg parts: CharSequence?): String =
        parts.filterNot { it.isNullOrEmpty() }.joinToString(", ")

    /**
     * Looks up a channel using the item's description as the channel id. It falls back to
     * getChannelOrPlaceholder with the title when the description is null or matches no channel. A
     * null item yields null.
     */
    @JvmStatic
    fun findChannelForItem(titledItem: TitledItem?): Channel? {
        if (titledItem == null) {
            return null
        }

        val description = titledItem.description

        description?.let {
            channelRepository.findChannelById(it)?.let {
                return it
            }
        }

        return channelRepository.getChannelOrPlaceholder(titledItem.title)
    }


    /**
     * True only while now lies in [start, start + duration); a null location is never airing.
     */
    fun isAiringNow(location: FeedItemLocationAll?): Boolean {
        val currentTimeMillis = System.currentTimeMillis()
        return location != null &&
                availabilityState(location.startDate, location.duration, currentTimeMillis) == 0
    }

    /**
     * Rounds the time down to a multiple of roundFloor before formatting. For example, 125000 with
     * 60000 gives 120000, so every time in the same 60000 ms slot yields the same text. A
     * roundFloor of 0 leaves the time as it is.
     */
    fun formatFloorDate(time: Long, roundFloor: Long): String {
        val floor = floorToMultiple(time, roundFloor)
        return DateFormatter.format(Date(floor))
    }

    /**
     * Builds a duration string in one of four styles chosen by durationStyle. Any other style
     * returns only the sign prefix, which is empty for non-negative input. A null context yields
     * an empty string. Negative durations are formatted from their absolute value after a leading
     * "-".
     */
    fun formatDuration(
        context: Context?,
        durationMillis: Long,
        durationStyle: Int
    ): String {
        if (context == null) {
            return ""
        }

        val resources = context.resources
        var s = ""
        var remainingMillis = durationMillis
        if (durationMillis < 0) {
            s = "-"
            remainingMillis = -durationMillis
        }
        val hours: Long = TimeUnit.MILLISECONDS.toHours(remainingMillis)
        when (durationStyle) {
            // Long form: the hours plural, then the minutes plural. 5400000 ms gives 1 hour, then
            // 30 minutes. For exactly 3600000 ms the minutes are dropped because an hours part was
            // written. With no hours the minutes plural is always written, so 0 ms gives a zero
            // minutes text.
            0 -> {
                if (hours > 0L) {
                    val numberOfHours = hours.toInt()
                    s += resources.getQuantityString(
                        R.plurals.s_datetime_hours_long,
                        numberOfHours,
                        numberOfHours
                    )
                    remainingMillis -= TimeUnit.HOURS.toMillis(hours)
                }
                val minutes: Long = TimeUnit.MILLISECONDS.toMinutes(remainingMillis)
                val isEmpty = TextUtils.isEmpty(s)
                if (minutes <= 0L && !isEmpty) {
                    return s
                }
                var result = if (isEmpty) s else "$s "
                result += resources.getQuantityString(
                    R.plurals.s_datetime_minutes_long,
                    minutes.toInt(),
                    minutes.toInt()
                )
                return result
            }
            // Short form using the short hours and minutes strings, with a space between them when
            // both are present. Minutes are written even when zero, so 7200000 ms gives the hours
            // text followed by a zero minutes text.
            1 -> {
                if (hours > 0L) {
                    s += resources.getString(R.string.s_datetime_hours_short, hours.toInt())
                    remainingMillis -= TimeUnit.HOURS.toMillis(hours)
                }
                val minutes: Long = TimeUnit.MILLISECONDS.toMinutes(remainingMillis)
                val isEmpty = TextUtils.isEmpty(s)
                if (minutes < 0L) {
                    return s
                }
                var result = if (!isEmpty) "$s " else s
                result += resources.getString(R.string.s_datetime_minutes_short, minutes.toInt())
                return result
            }
            // Clock-like form: the bare hour count, then minutes and seconds, each through the
            // zero-filled format string. 3725000 ms gives hours 1, minutes 2 and seconds 5. Hours
            // are not padded and have no upper bound.
            2 -> {
                s += hours.toInt()
                remainingMillis -= TimeUnit.HOURS.toMillis(hours)
                val minutes: Long = TimeUnit.MILLISECONDS.toMinutes(remainingMillis)
                s += resources.getString(R.string.datetime_zero_filled_dots, minutes.toInt())
                remainingMillis -= TimeUnit.MINUTES.toMillis(minutes)
                val seconds: Long = TimeUnit.MILLISECONDS.toSeconds(remainingMillis)
                s += resources.getString(R.string.datetime_zero_filled_dots, seconds.toInt())
                return s
            }
            3 -> {
                // Years count 360 days, months count 30 days
                val millisPlaceholder = remainingMillis.toDouble()
                // 3.1104E10 and 2.592E9 are the millisecond lengths of those years and months, and
                // these ratios decide the two capped answers. 100 days (8.64E9 ms) gives about
                // 3.33 months and returns the more-than-3-months text. Exactly one year gives a
                // ratio of 1.0, passes both tests and is shown as 1 year below.
                val yearsPlaceHolder = millisPlaceholder / 3.1104E10
                val monthsPlaceHolder = millisPlaceholder / 2.592E9

                if (yearsPlaceHolder > 1.0) {
                    return resources.getString(R.string.s_datetime_more_than_1year)
                } else if (yearsPlaceHolder < 1.0 && monthsPlaceHolder > 3.0) {
                    return resources.getString(R.string.s_datetime_more_than_3months)
                }

                // Splits the rest into whole years, months, days, hours and minutes with the same
                // unit lengths, and the first non-zero unit wins. Because of the early returns,
                // only exactly one year reaches the years branch. 40 days gives 1 month, 90000 ms
                // gives displayMinutes 1 and the about-a-minute text, and anything under 60000 ms
                // gives the less-than-a-minute text.
                val displayYears = remainingMillis / 31104000000L
                val leftAfterYears = remainingMillis - 31104000000L * displayYears
                val displayMonths = leftAfterYears / 2592000000L
                val leftAfterMonths = leftAfterYears - 2592000000L * displayMonths
                val displayDays = leftAfterMonths / 86400000L
                val leftAfterDays = leftAfterMonths - 86400000L * displayDays
                val displayHours = leftAfterDays / 3600000L
                val displayMinutes = (leftAfterDays - displayHours * 3600000L) / 60000L

                return when {
                    displayYears > 0L -> {
                        resources.getQuantityString(R.plurals.s_datetime_years_long, displayYears.toInt(), displayYears)
                    }
                    displayMonths > 0L -> {
                        resources.getQuantityString(R.plurals.s_datetime_months_long, displayMonths.toInt(), displayMonths)
                    }
                    displayDays > 0L -> {
                        resources.getQuantityString(R.plurals.s_datetime_days_long, displayDays.toInt(), displayDays)
                    }
                    displayHours > 0L -> {
                        resources.getQuantityString(R.plurals.s_datetime_hours_long, displayHours.toInt(), displayHours)
                    }
                    displayMinutes > 1L -> {
                        resources.getQuantityString(R.plurals.s_datetime_minutes_long, displayMinutes.toInt(), displayMinutes)
                    }
                    displayMinutes == 1L -> resources.getString(R.string.s_datetime_about_a_minute)
                    else -> resources.getString(R.string.s_datetime_less_than_1minute)
                }
            }
            else -> return s
        }
    }

    /**
     * Returns the today, yesterday or tomorrow text when the date falls on that calendar day in
     * the default time zone. Otherwise it returns the date in the locale's best pattern for the
     * skeleton held in the dateFormat string resource, with its first character upper-cased.
     */
    fun formatRelativeDay(context: Context, date: Date, dateFormat: Int): String {
        val aDay = date.time

        val c = Calendar.getInstance()

        val targetCal = Calendar.getInstance()
        targetCal.timeInMillis = aDay

        return when {
            DateUtils.isToday(aDay) -> context.getString(R.string.s_datetime_today)
            else -> {
                // c now points one day back. Both day-of-year and year must match, so the same day
                // number in another year is not taken for yesterday.
                c.add(Calendar.DATE, -1)
                when {
                    targetCal[Calendar.DAY_OF_YEAR] == c[Calendar.DAY_OF_YEAR] &&
                            targetCal[Calendar.YEAR] == c[Calendar.YEAR] -> {
                        context.getString(R.string.s_datetime_yesterday)
                    }
                    else -> {
                        // Adding 2 moves c from yesterday to tomorrow, so one Calendar serves both
                        // checks. This depends on the -1 step above having run first.
                        c.add(Calendar.DATE, 2)
                        if (targetCal[Calendar.DAY_OF_YEAR] == c[Calendar.DAY_OF_YEAR] &&
                            targetCal[Calendar.YEAR] == c[Calendar.YEAR]) {
                            context.getString(R.string.s_datetime_tomorrow)
                        } else {
                            val determinePattern = DateFormat.getBestDateTimePattern(Locale.getDefault(), context.getString(dateFormat))
                            val localTime = SimpleDateFormat(determinePattern, Locale.getDefault()).format(date)
                            localTime.substring(0, 1).uppercase(Locale.getDefault()) + localTime.substring(1)
                        }
                    }
                }
            }
        }
    }

    /**
     * Joins a label with a duration. Without accessibility it yields "label (duration)", or
     * whichever part is present. With accessibility, a non-empty duration is wrapped in the spoken
     * duration string and joined to the label with the accessibility separator. An empty label is
     * skipped by joinNonEmpty, leaving only the wrapped duration. Both empty give an empty string.
     */
    fun joinWithDuration(context: Context, label: CharSequence?, duration: CharSequence?, accessibility: Boolean): CharSequence? {
        val labelIsEmpty = label.isNullOrEmpty()
        val durationIsEmpty = duration.isNullOrEmpty()

        return when {
            labelIsEmpty && durationIsEmpty -> ""
            durationIsEmpty -> label
            accessibility -> joinNonEmpty(
                context.getString(R.string.join_separator_accessibility),
                label,
                context.getString(R.string.s_accessibility_program_duration, duration))
            labelIsEmpty -> duration
            else -> {
                TextUtils.concat(label, " (", duration, ")")
            }
        }
    }

    /**
     * Same rules as joinWithDuration, except that in accessibility mode the value is joined as it
     * is, without the spoken duration wrapper.
     */
    fun joinLabelWithValue(context: Context, label: String?, value: CharSequence?, accessibility: Boolean): CharSequence? {
        val labelIsEmpty = label.isNullOrEmpty()
        val valueIsEmpty = value.isNullOrEmpty()

        return when {
            labelIsEmpty && valueIsEmpty -> ""
            valueIsEmpty -> label
            accessibility -> joinNonEmpty(
                context.getString(R.string.join_separator_accessibility),
                label,
                value)
            labelIsEmpty -> value
            else -> {
                TextUtils.concat(label, " (", value, ")")
            }
        }
    }

    /**
     * Builds the single details line for a programme. The parts, in order, are start time (only
     * when prependStartDate is set), genres, release date, duration, audio and subtitle badges,
     * parental rating and player count. Null or empty parts are dropped and the rest are joined
     * with the join_separator string. audioLangCode decides which language is named or shown.
     */
    fun buildDetailsLine(context: Context,
                         genres: List<String>?,
                         releaseDate: String?,
                         duration: String?,
                         parentalGuidance: ParentalGuidance?,
                         viewLocation: FeedItemLocationAll?,
                         audioSubsLocations: List<Location>?,
                         prependStartDate: Boolean,
                         audioLangCode: String?,
                         maxPlayers: Int?): SpannableStringBuilder {
        val lineJoinSeparator = context.getString(R.string.join_separator)

        // Computed only when the caller asks for the start date up front; otherwise this part is
        // null and the join drops it.
        val scheduleTime = when {
            prependStartDate -> {
                val appContext = context.applicationContext
                ScheduleTimeFormatter(appContext,
                    viewLocation,
                    R.string.day_format,
                    R.string.s_day_time_format,
                    R.string.s_starttime_duration_format
                ).formatOffsetTime(0, true)
            }
            else -> null
        }

        // A null location means no feature, so when locations are given the single-location badge
        // layout further down is used.
        val audioAndSubsFeature = if (viewLocation != null) AppRouter.getFeature(viewLocation) else null

        // Feature path: the parsed audio and subtitle data of every location is merged, with
        // duplicates removed. The qad and qahi flags also turn on when any location reports audio
        // description or captions.
        val audioRunTimeSpannable: CharSequence? = if (audioAndSubsFeature?.isEnabled == true) {
            if (audioSubsLocations != null) {
                val audioAndSubs = audioSubsLocations.mapNotNull { ProgramLabels.parseAudioSubtitles(it) }
                val audioLanguagesList = audioAndSubs.flatMap { it.audioLanguages }.distinct()
                val subtitlesLangList = audioAndSubs.flatMap { it.subtitleLanguages }.distinct()
                val audioDescription = audioAndSubs.any { it.audioDescription }
                val captions = audioAndSubs.any { it.captions }

                val showQAA = audioLanguagesList.contains("qaa")
                val qadLanguages = Player2.LanguageLists.qadLanguages
                val showQAD = audioLanguagesList.intersect(qadLanguages).isNotEmpty() || audioDescription
                val showQAH =
                    subtitlesLangList.intersect(Player2.LanguageLists.qahiLanguages).isNotEmpty() || captions

                val audioAndSubsRuntimeSpannable = SpannableStringBuilder()
                val subtitlesRuntimeSpannable = SpannableStringBuilder()

                // Codes that get their own badge are removed first so the plain code loop does not
                // repeat them. For example, audio ["eng", "qaa"] gives the badge ENG, then the qaa
                // short label.
                val audioTrackFilter = audioLanguagesList.toMutableList()
                audioTrackFilter.remove("qaa")
                audioTrackFilter.removeAll(qadLanguages)
                for (lang in audioTrackFilter) {
                    if (audioAndSubsRuntimeSpannable.isNotEmpty()) {
                        audioAndSubsRuntimeSpannable.append("  ")
                    }
                    val audioLangSpan = SpannableString(lang.uppercase(Locale.ROOT))
                    ProgramLabels.styleLanguageLabel(audioLangSpan, context)
                    audioAndSubsRuntimeSpannable.append(audioLangSpan)
                }
                if (showQAA) {
                    if (audioAndSubsRuntimeSpannable.isNotEmpty()) {
                        audioAndSubsRuntimeSpannable.append("  ")
                    }
                    val qaaSpan = SpannableString(context.getString(R.string.s_language_qaa_short))
                    ProgramLabels.styleLanguageLabel(qaaSpan, context)
                    audioAndSubsRuntimeSpannable.append(qaaSpan)
                }
                if (showQAD) {
                    if (audioAndSubsRuntimeSpannable.isNotEmpty()) {
                        audioAndSubsRuntimeSpannable.append("  ")
                    }
                    val qadSpan = SpannableString(context.getString(R.string.s_language_qad_short))
                    ProgramLabels.styleLanguageLabel(qadSpan, context)
                    audioAndSubsRuntimeSpannable.append(qadSpan)
                }

                // Only one subtitle language is named: the one equal to audioLangCode, after the
                // qahi codes are removed. The qahi badge follows when showQAH is set.
                val subtitlesFilter = subtitlesLangList.toMutableList()
                subtitlesFilter.removeAll(Player2.LanguageLists.qahiLanguages)
                val selectedSubtitle = subtitlesFilter.firstOrNull { it == audioLangCode }
                if (selectedSubtitle != null) {
                    if (subtitlesRuntimeSpannable.isNotEmpty()) {
                        subtitlesRuntimeSpannable.append("  ")
                    }
                    val subLangSpan = SpannableString(selectedSubtitle.uppercase(Locale.ROOT))
                    ProgramLabels.styleLanguageLabel(subLangSpan, context)
                    subtitlesRuntimeSpannable.append(subLangSpan)
                }
                if (showQAH) {
                    if (subtitlesRuntimeSpannable.isNotEmpty()) {
                        subtitlesRuntimeSpannable.append("  ")
                    }
                    val qahSpan = SpannableString(context.getString(R.string.s_language_qahi_short))
                    ProgramLabels.styleLanguageLabel(qahSpan, context)
                    subtitlesRuntimeSpannable.append(qahSpan)
                }

                // Subtitle badges get the subtitles title in front of them. The separator is added
                // only when both the audio and the subtitle parts are non-empty.
                var subtitlesLine: CharSequence = ""
                if (subtitlesRuntimeSpannable.isNotEmpty()) {
                    subtitlesLine = SpannableStringBuilder(context.getString(R.string.s_player_tracks_subtitles_title))
                        .append(" ")
                        .append(subtitlesRuntimeSpannable)
                }
                // Order matters
                val lineItemSpannable = audioAndSubsRuntimeSpannable
                // lineItemSpannable is the same builder as audioAndSubsRuntimeSpannable, so the
                // separator and subtitles are appended to the audio badges in place. An empty
                // result becomes null so that the join skips it.
                if (lineItemSpannable.isNotEmpty() && subtitlesLine.isNotEmpty()) {
                    lineItemSpannable.append(lineJoinSeparator)
                }
                lineItemSpannable.append(subtitlesLine).ifEmpty { null }
            } else null
        } else if (audioSubsLocations != null) {
            // Non-feature path: only the first location is parsed. The audio language is written
            // out as a name only when audioLangCode is among its audio languages. An empty code,
            // "qaa", the qad and qahi codes and "fra" use resource names; any other code uses its
            // default-locale display name.
            val audioAndSubs = audioSubsLocations.firstOrNull()?.let { ProgramLabels.parseAudioSubtitles(it) }
            if (audioAndSubs != null) {
                val audioLanguagesList = audioAndSubs.audioLanguages
                val subtitlesLangList = audioAndSubs.subtitleLanguages
                val audioDescription = audioAndSubs.audioDescription
                val captions = audioAndSubs.captions
                val audioAndSubsRuntimeSpannable = SpannableStringBuilder()

                val showQAA = audioLanguagesList.contains("qaa")
                val qadLanguages = Player2.LanguageLists.qadLanguages
                val showQAD = audioLanguagesList.intersect(qadLanguages).isNotEmpty() || audioDescription
                val qahiLanguages = Player2.LanguageLists.qahiLanguages
                val showQAH = subtitlesLangList.intersect(qahiLanguages).isNotEmpty() || captions

                if (audioLanguagesList.contains(audioLangCode)) {
                    if (audioAndSubsRuntimeSpannable.isNotEmpty()) {
                        audioAndSubsRuntimeSpannable.append("  ")
                    }
                    val languageName = when (audioLangCode) {
                        "" -> context.getString(R.string.s_language_none)
                        "qaa" -> context.getString(R.string.s_language_qaa)
                        in qadLanguages -> context.getString(R.string.s_language_qad)
                        in qahiLanguages -> context.getString(R.string.s_language_qahi)
                        "fra" -> context.getString(R.string.s_language_fra_alt)
                        else -> Locale(audioLangCode!!).displayLanguage
                    }
                    val audioLangSpan = SpannableString(languageName)
                    ProgramLabels.styleLanguageLabel(audioLangSpan, context)
                    audioAndSubsRuntimeSpannable.append(audioLangSpan)
                }
                // Shown when "qaa" or another audio track comes with subtitles, or "qaa" is the only audio track
                if ((showQAA || audioLanguagesList.any { it != audioLangCode }) && subtitlesLangList.isNotEmpty() ||
                    showQAA && audioLanguagesList.size == 1) {
                    if (audioAndSubsRuntimeSpannable.isNotEmpty()) {
                        audioAndSubsRuntimeSpannable.append("  ")
                    }
                    val qaaSpan = SpannableString(context.getString(R.string.s_language_qaa_with_subtitles_short))
                    ProgramLabels.styleLanguageLabel(qaaSpan, context)
                    audioAndSubsRuntimeSpannable.append(qaaSpan)
                }
                if (showQAD) {
                    if (audioAndSubsRuntimeSpannable.isNotEmpty()) {
                        audioAndSubsRuntimeSpannable.append("  ")
                    }
                    val qadSpan = SpannableString(context.getString(R.string.s_language_qad_short))
                    ProgramLabels.styleLanguageLabel(qadSpan, context)
                    audioAndSubsRuntimeSpannable.append(qadSpan)
                }
                if (showQAH) {
                    if (audioAndSubsRuntimeSpannable.isNotEmpty()) {
                        audioAndSubsRuntimeSpannable.append("  ")
                    }
                    val qahSpan = SpannableString(context.getString(R.string.s_language_qahi_short))
                    ProgramLabels.styleLanguageLabel(qahSpan, context)
                    audioAndSubsRuntimeSpannable.append(qahSpan)
                }
                // When no badge was written the part becomes null, so joinNonEmptySpans drops it.
                audioAndSubsRuntimeSpannable.ifEmpty { null }
            } else null
        } else null

        // The rating is resolved for games when the location is a game. A styled label from
        // buildParentalRatingLabel takes priority. If that is null, a rating with minimum age 0
        // still shows the all-audiences text, and any other age shows nothing.
        val rating = parentalGuidance?.resolveRating(context, viewLocation != null && viewLocation.isGame)
        val spannableParentalGuidance: CharSequence? = buildParentalRatingLabel(context, viewLocation, rating) ?:
            rating?.let { pr ->
                when (pr.minimumAge) {
                    0 -> context.getString(R.string.s_parental_rating_all_audiences)
                    else -> null
                }
            }

        // Shown only for one or more players; a null or smaller count drops the part.
        val maxPlayersText = if (maxPlayers != null && maxPlayers >= 1) context.resources.getQuantityString(
            R.plurals.s_game_max_players_count, maxPlayers, maxPlayers) else null

        // The argument order fixes the on-screen order of the parts.
        val line = ProgramDetailsFormatter.joinNonEmptySpans(lineJoinSeparator,
            scheduleTime,
            genres?.joinToString(separator = context.getString(R.string.genres_separator)),
            releaseDate,
            duration,
            audioRunTimeSpannable,
            spannableParentalGuidance,
            maxPlayersText)

        // Gives every stretch of text outside the RoundedBackgroundSpan ranges, such as the rating
        // badge from buildRatingSpan, the category text appearance: from the start to the first
        // badge, between badges, and after the last one. The badges keep their own style. With no
        // badges, the trailing step alone covers the whole line, and an empty line gets no span.
        run {
            var start = 0
            for (span in line.getSpans(0, line.length, RoundedBackgroundSpan::class.java)) {
                val end = line.getSpanStart(span)
                line.setSpan(TextAppearanceSpan(context,
                    R.style.CategoryGenreReleaseDateTextAppearance),
                    start,
                    end,
                    SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE)
                start = line.getSpanEnd(span)
            }
            if (start != line.length) {
                line.setSpan(TextAppearanceSpan(context,
                    R.style.CategoryGenreReleaseDateTextAppearance),
                    start,
                    line.length,
                    SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        return line
    }

    /**
     * Returns a rating badge only when the rating has a label; otherwise it returns null. The
     * badge style comes from the restriction item, in the gaming or age list depending on whether
     * the location is a game, whose age equals the rating's minimum age. With no match or no
     * minimum age, buildRatingSpan falls back to its default style.
     */
    fun buildParentalRatingLabel(
        context: Context,
        location: FeedItemLocationAll?,
        parentalRating: ParentalRating?
    ): SpannableString? {
        if (parentalRating != null) {
            val label = parentalRating.label
            if (label != null) {
                val gamesRestriction = location != null && location.isGame
                val control = ParentalControlManager.getInstance(context)

                val restrictions = if (gamesRestriction) {
                    control.gamingRestriction
                } else {
                    control.ageRestriction
                }

                val minimumAge = parentalRating.minimumAge
                val match = restrictions.items.firstOrNull {
                    minimumAge != null && it.age == minimumAge
                }

                return buildRatingSpan(context, label, match?.styleId)
            }
        }
        return null
    }

    /**
     * Builds up to four credit lines in a fixed order: directors, actors, producers under the
     * publisher label, then developers. Each list is joined with names_separator, skipping empty
     * names, and a list with no non-empty names adds no line. Each label gets the credits text
     * appearance, and lines are separated by "\n". A null context gives an empty builder, and null
     * producers or developers count as empty.
     */
    fun buildCredits(context: Context?,
                     directors: List<String>,
                     actors: List<String>,
                     producers: List<String>?,
                     developers: List<String>?): SpannableStringBuilder {
        val lineFormat = SpannableStringBuilder()

        if (context != null) {
            val producersList = producers.orEmpty()
            val developersList = developers.orEmpty()
            val separator = context.getString(R.string.names_separator)

            joinNonEmpty(separator, *directors.toTypedArray()).let {
                if (it.isNotEmpty()) {
                    val creditsLabel = context.getString(R.string.s_directed_by)
                    val labelSpan = SpannableString(creditsLabel)
                    labelSpan.setSpan(TextAppearanceSpan(context, R.style.DirectorsActorsTextAppearance), 0, creditsLabel.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

                    if (lineFormat.isNotEmpty()) {
                        lineFormat.append("\n")
                    }
                    lineFormat.append(labelSpan)
                    lineFormat.append(" ")
                    lineFormat.append(it)
                }
            }
            joinNonEmpty(separator, *actors.toTypedArray()).let {
                if (it.isNotEmpty()) {
                    val creditsLabel = context.getString(R.string.s_with_actors)
                    val labelSpan = SpannableString(creditsLabel)
                    labelSpan.setSpan(TextAppearanceSpan(context, R.style.DirectorsActorsTextAppearance), 0, creditsLabel.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

                    if (lineFormat.isNotEmpty()) {
                        lineFormat.append("\n")
                    }
                    lineFormat.append(labelSpan)
                    lineFormat.append(" ")
                    lineFormat.append(it)
                }
            }
            joinNonEmpty(separator, *producersList.toTypedArray()).let {
                if (it.isNotEmpty()) {
                    val creditsLabel = context.getString(R.string.s_publisher)
                    val labelSpan = SpannableString(creditsLabel)
                    labelSpan.setSpan(TextAppearanceSpan(context, R.style.DirectorsActorsTextAppearance), 0, creditsLabel.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

                    if (lineFormat.isNotEmpty()) {
                        lineFormat.append("\n")
                    }
                    lineFormat.append(labelSpan)
                    lineFormat.append(" ")
                    lineFormat.append(it)
                }
            }
            joinNonEmpty(separator, *developersList.toTypedArray()).let {
                if (it.isNotEmpty()) {
                    val creditsLabel = context.getString(R.string.s_developer)
                    val labelSpan = SpannableString(creditsLabel)
                    labelSpan.setSpan(TextAppearanceSpan(context, R.style.DirectorsActorsTextAppearance), 0, creditsLabel.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

                    if (lineFormat.isNotEmpty()) {
                        lineFormat.append("\n")
                    }
                    lineFormat.append(labelSpan)
                    lineFormat.append(" ")
                    lineFormat.append(it)
                }
            }
        }

        return lineFormat
    }

    /**
     * Rounds toward zero by integer division: 125 with 60 gives 120, and -125 with 60 gives -120.
     * A zero multiple returns the input unchanged instead of dividing by zero.
     */
    fun floorToMultiple(that: Long, multipleOf: Long): Long {
        return if (multipleOf == 0L) that else that / multipleOf * multipleOf
    }

    /**
     * Returns epoch milliseconds from DateParser, or 0 for a null timestamp.
     */
    fun parseTimestamp(timestamp: String?): Long {
        return if (timestamp != null) DateParser.parse(timestamp).inWholeMilliseconds else 0
    }

    /**
     * Wraps the whole label in a RoundedBackgroundSpan, which buildDetailsLine looks for so it can
     * leave these ranges out of its text appearance. A null styleId uses
     * ParentalGuidanceRoundedStyle.
     */
    fun buildRatingSpan(context: Context, label: String, styleId: Int?): SpannableString {
        val str = SpannableString(label)
        str.setSpan(RoundedBackgroundSpan(context, styleId
                ?: R.style.ParentalGuidanceRoundedStyle), 0, str.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return str
    }

    /**
     * Picks the pattern by string length alone: 10 for a date, 20 for seconds with Z, 24 for
     * milliseconds with Z. The two Z forms are read in UTC and the date-only form in the default
     * time zone. Any other length, or text the pattern cannot parse, is logged and gives 0, as
     * does null.
     */
    @JvmStatic
    fun parseIsoDate(timestamp: String?): Long {
        var date: Date? = null
        if (timestamp != null) {
            try {
                when (timestamp.length) {
                    10 -> // yyyy-MM-dd
                        date = SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).parse(timestamp)
                    20 -> // yyyy-MM-dd'T'HH:mm:ss'Z'
                        date = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.ROOT).apply {
                            timeZone = TimeZone.getTimeZone("UTC")
                        }.parse(timestamp)
                    24 -> // yyyy-MM-dd'T'HH:mm:ss.SSS'Z'
                        date = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ROOT).apply {
                            timeZone = TimeZone.getTimeZone("UTC")
                        }.parse(timestamp)
                    else -> throw UnsupportedOperationException("Unsupported length ${timestamp.length}")
                }
            } catch (ex: Exception) {
                Logger2.error(ex, "Failed to parse $timestamp")
            }
        }

        return date?.time ?: 0L
    }

    /**
     * Classifies a time against the window [start, start + duration): Int.MAX_VALUE before it, 0
     * inside it, Int.MIN_VALUE at or after the end. A null start or duration counts as 0, and a
     * window of zero length is never current. With start 1000 and duration 500, now 1200 gives 0
     * and now 1500 gives Int.MIN_VALUE.
     */
    @JvmStatic
    fun availabilityState(startDate: Date?, duration: Duration?, nowMillis: Long): Int {
        val startMillis = startDate?.time ?: 0
        val endMillis = startMillis + (duration?.millis ?: 0)

        return when {
            nowMillis < startMillis -> Int.MAX_VALUE // upcoming
            nowMillis >= endMillis -> Int.MIN_VALUE // past
            else -> 0 // current
        }
    }

    /**
     * Adds the delimiter only between non-empty values, so nulls and empty strings leave no
     * doubled separators. The result is a plain StringBuilder, so any spans on the values are
     * lost.
     */
    fun joinNonEmpty(delimiter: CharSequence, vararg values: CharSequence?): StringBuilder {
        val builder = StringBuilder()
        for (part in values) {
            if (part.isNullOrEmpty()) {
                continue
            }
            if (builder.isNotEmpty()) {
                builder.append(delimiter)
            }
            builder.append(part)
        }
        return builder
    }

    /**
     * Same joining rule as joinNonEmpty, but into a SpannableStringBuilder, so spans on the parts,
     * such as rating badges, are kept.
     */
    fun joinNonEmptySpans(delimiter: CharSequence, vararg parts: CharSequence?): SpannableStringBuilder {
        val builder = SpannableStringBuilder()
        for (part in parts) {
            if (part.isNullOrEmpty()) {
                continue
            }
            if (builder.isNotEmpty()) {
                builder.append(delimiter)
            }
            builder.append(part)
        }
        return builder
    }
}
