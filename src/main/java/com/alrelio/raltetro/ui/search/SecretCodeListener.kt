package com.alrelio.raltetro.ui.search

import android.content.Context
import app.common.PrefsStore
import java.util.regex.Pattern

interface SecretCodeListener {
    fun onSecretCode(code: String, message: String): Boolean

    object Patterns2 {
        /**
         * find() matches anywhere and the group is greedy: "x*#a#b#" yields "a#b".
         */
        val pattern: Pattern = Pattern.compile("\\*#(.*)#")
    }

    object SecretCodeHandler {
        /**
         * Attempt to handle query as secrete code. If any of the codes were handled then return true.
         * Otherwise false
         *
         * @param query to check
         * @return true if query was handled as a secrete code
         */
        fun handleQuery(
            secretCodeListener: SecretCodeListener,
            context: Context,
            query: String
        ): Boolean {
            val matcher = Patterns2.pattern.matcher(query)
            if (!matcher.find()) {
                return false
            }
            val secretCode = matcher.group(1)
            // The group is handed on only when the pattern matched; no match returns false without
            // reading preferences.
            if (null != secretCode && handleCodes(
                    secretCodeListener,
                    PrefsStore.factory.getInstance(context),
                    secretCode
                )
            ) {
                return true
            }
            return false
        }

        /**
         * Handle codes
         *
         * @param secretCode code to handle
         * @return the listener's result, false if not handled
         */
        private fun handleCodes(
            secretCodeListener: SecretCodeListener,
            prefsStore: PrefsStore,
            secretCode: String
        ): Boolean {
            val message = when (secretCode) {
                "shakira" -> {
                    // An already-set flag is not rewritten, but the message is still sent to the
                    // listener.
                    if (prefsStore.prefs.getBoolean("pref_can_show_debug_options_force", false)) {
                        "Waka-waka! The Debug section in Settings is already unlocked"
                    } else {
                        val editor = prefsStore.prefs.edit()
                        editor.putBoolean(
                            "pref_can_show_debug_options_force",
                            true
                        )
                        // commit() writes synchronously, so the flag is persisted before the
                        // listener is called.
                        editor.commit()
                        "Waka-waka! You just unlocked the Debug section in Settings!"
                    }
                }
                else -> null
            }

            // Unknown codes give a null message, so the listener is never called and the result is
            // false.
            message?.let {
                // The flag stays set even if the listener returns false.
                return secretCodeListener.onSecretCode(secretCode, it)
            }
            return false
        }

    }
}
