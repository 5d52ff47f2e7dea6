/*
 * Extension helpers on Player2.LanguageLists turn track language codes into display names and
 * store the user's chosen audio and subtitle languages. Special codes map to string resources. Any
 * other code falls back to Locale's display language. Each result has its first letter
 * upper-cased. The preferences go to the default SharedPreferences under fixed keys, and apply()
 * writes them to disk in the background.
 */
package app.player.languages

import android.content.Context
import androidx.preference.PreferenceManager
import app.resources3.StringResources
import com.alrelio.player.common.AudioTrack
import com.alrelio.player.common.Player2
import com.alrelio.player.common.SubtitlesTrack
import java.util.Locale

fun Player2.LanguageLists.getLanguageDisplayName(context: Context, language: String): String {
    // Branches are checked in order: the empty code, then "qaa", then membership in qadLanguages
    // and qahiLanguages, then "und" or "default", and otherwise the locale name, so "fr" gives
    // "French" when the default locale is English.
    val languageDisplay = when (language)  {
        "" -> context.getString(StringResources.s_language_none)
        "qaa" -> context.getString(StringResources.s_language_qaa)
        in qadLanguages -> context.getString(StringResources.s_language_qad)
        in qahiLanguages -> context.getString(StringResources.s_language_qahi)
        "und", "default" -> context.getString(StringResources.s_language_und)
        else -> Locale(language).displayLanguage
    }
    // Upper-cases only the first character, so "français" becomes "Français" and the rest of the
    // name stays as it was.
    return languageDisplay.substring(0, 1).uppercase(Locale.getDefault()) + languageDisplay.substring(1)
}

fun Player2.LanguageLists.saveAudioTrackPreference(context: Context, audioTrack: AudioTrack) {
    val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
    with (sharedPreferences.edit()) {
        // Only the language code is stored, so any audio track with the same language matches it
        // later.
        putString("preferred_audio_track_language", audioTrack.language)
        apply()
    }
}

fun Player2.LanguageLists.saveSubtitlesTrackPreference(context: Context, subtitlesTrack: SubtitlesTrack) {
    val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
    with (sharedPreferences.edit()) {
        // The language and the subtype are written in one edit, so both values are saved together.
        putString("preferred_subtitles_track_language", subtitlesTrack.language)
        putInt("preferred_subtitles_track_subtype", subtitlesTrack.subType)
        apply()
    }
}
