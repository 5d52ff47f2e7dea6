package app.feed10

import android.content.Context
import android.text.SpannableString
import app.card.ProgramLabels

/*
 * The names under which the programme details read the labels' audio and subtitle data; the labels
 * hold the same under these.
 */

/** The audio languages, as ISO 639-2 codes. */
internal val ProgramLabels.AudioSubtitles.audioLanguages get() = audioIso3Languages

/** The subtitle languages, as ISO 639-2 codes. */
internal val ProgramLabels.AudioSubtitles.subtitleLanguages get() = subtitlesIso3Languages

/** Gives a language label the rounded audio and subtitle style. */
internal fun ProgramLabels.styleLanguageLabel(label: SpannableString, context: Context) = applyAudioSubsStyle(label, context)
