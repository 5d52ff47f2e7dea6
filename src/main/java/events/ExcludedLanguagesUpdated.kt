/*
 * Event payload holding one LanguageIsoOption, compared by value.
 */
package events

import com.alrelio.raltetro.base.data.model.LanguageIsoOption

data class ExcludedLanguagesUpdated(val languageISO: LanguageIsoOption)
