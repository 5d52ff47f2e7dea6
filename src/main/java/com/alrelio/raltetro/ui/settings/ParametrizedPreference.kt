/*
 * A settings list item configured entirely from custom XML attributes. The init block reads the
 * styled attributes once and resolves the title, open method, internal title, configuration id and
 * display text, fetching strings from the guest mode controller by configuration id. The display
 * text is either raw configuration text or text turned into HTML, depending on the open method.
 * buildUrl later treats that display text as a URL and may append a webview flag and an auth
 * token.
 */
package com.alrelio.raltetro.ui.settings

import android.content.Context
import android.net.Uri
import android.os.Build
import android.text.Html
import android.text.SpannableString
import android.util.AttributeSet
import androidx.preference.Preference
import app.diamond.AppConfigSource
import app.diamond.AuthUtils
import app.diamond.DeviceSession as UserSession
import com.alrelio.raltetro.R.styleable as StyleableIds
import app.startup.GuestModeController

class ParametrizedPreference(
    context: Context,
    attrs: AttributeSet?,
) : Preference(context, attrs) {
    // How the item is opened: 0 shows an internal HTML text, 1, 2 and 4 take the text from the app configuration
    val openMethod: Int

    /** Item's internal title. If this is null, usual Preference title is used instead. */
    val internalTitle: String?

    /** Text shown or opened for this item: an HTML text or a url from the app configuration. */
    val displayText: String?

    /** Id of the app configuration entry that provides the display text. */
    val configurationId: Int

    init {
        val guestModeController = GuestModeController.getInstance(context)

        val array = context.obtainStyledAttributes(attrs, StyleableIds.ParametrizedPreference)
        // The title is replaced only when this attribute is present; otherwise it keeps whatever
        // the standard Preference attributes set.
        if (array.hasValue(StyleableIds.ParametrizedPreference_appConfigurationTitleId)) {
            val id = array.getInt(
                StyleableIds.ParametrizedPreference_appConfigurationTitleId,
                AppConfigSource.Key.UNKNOWN.ordinal,
            )
            title = guestModeController.getString(id)
        }
        openMethod =
            array.getInt(StyleableIds.ParametrizedPreference_openMethod, 0)
        // This runs after the title may have been replaced, so the fallback uses the configuration
        // title when one was given.
        internalTitle = array.getString(StyleableIds.ParametrizedPreference_internalTitle) ?: title?.toString()
        configurationId =
            array.getInt(StyleableIds.ParametrizedPreference_appConfigurationId, AppConfigSource.Key.UNKNOWN.ordinal)

        // Example: with openMethod 3 the display text is null; with 1, 2 or 4 it is the
        // configuration string unchanged, with no HTML conversion.
        displayText = if (openMethod != 0) {
            if (openMethod == 1 || openMethod == 2 || openMethod == 4) {
                guestModeController.getString(configurationId)
            } else {
                null
            }
        } else {
            // For openMethod 0, a known configuration id takes precedence over the inline
            // attributes, and its plain string is converted to HTML.
            if (configurationId != AppConfigSource.Key.UNKNOWN.ordinal) {
                guestModeController.getString(configurationId)
                    ?.let { text ->
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            // On API 24 and later, consecutive lines become separate paragraphs;
                            // older versions fall back to the platform Html.toHtml.
                            androidx.core.text.HtmlCompat.toHtml(SpannableString(text), androidx.core.text.HtmlCompat.TO_HTML_PARAGRAPH_LINES_CONSECUTIVE)
                        } else {
                            Html.toHtml(SpannableString(text))
                        }
                    }
            } else {
                // The safe call binds tighter than the elvis operator, so internal HTML text is
                // used as written and only the plain-text fallback is converted to HTML.
                array.getString(StyleableIds.ParametrizedPreference_internalHtmlText)
                    ?: array.getString(StyleableIds.ParametrizedPreference_internalPlainText)
                    ?.let { text ->
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            androidx.core.text.HtmlCompat.toHtml(SpannableString(text), androidx.core.text.HtmlCompat.TO_HTML_PARAGRAPH_LINES_CONSECUTIVE)
                        } else {
                            Html.toHtml(SpannableString(text))
                        }
                    }
            }
        }

        // Recycling comes after every read, because the attribute array can't be used once it is
        // recycled.
        array.recycle()
    }

    /**
     * Builds url from display text. It can require access token for additional authentication.
     */
    fun buildUrl(): String? {
        // A null display text gives a null URL.
        return displayText?.let { url ->
            val tokenName = if (configurationId == AppConfigSource.Key.STB_PAIRING.ordinal) {
                "access_token"
            } else if (configurationId == AppConfigSource.Key.DELETE_ACCOUNT.ordinal ||
                configurationId == AppConfigSource.Key.CUSTOMER_ACCOUNT.ordinal
            ) {
                "token"
            } else {
                null
            }

            // Example: with STB_PAIRING the result is the display URL plus webview=true and
            // access_token set to the session token; DELETE_ACCOUNT and CUSTOMER_ACCOUNT use the
            // name token instead.
            if (tokenName != null) {
                val token = AuthUtils.getToken(UserSession.getInstance(context).preferences)
                return Uri.parse(url)
                    .buildUpon()
                    .appendQueryParameter("webview", "true")
                    .appendQueryParameter(tokenName, token)
                    .build()
                    .toString()
            } else {
                // All other configuration ids return the display text unchanged.
                return url
            }
        }
    }
}
