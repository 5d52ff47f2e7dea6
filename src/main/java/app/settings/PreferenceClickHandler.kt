package app.settings

import android.content.Intent
import android.net.Uri
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import app.account.AccountUtils
import com.alrelio.raltetro.R
import com.alrelio.raltetro.ui.settings.HtmlTextViewerActivity
import com.alrelio.raltetro.ui.settings.ParametrizedPreference

/**
 * Opens what a settings entry points to: the text or page of a ParametrizedPreference (its open
 * method says how), else by its key the feedback e-mail or the store page of the app. The pages of
 * the account entries can log out or delete the account; WebViewLogoutCallback then acts while
 * [listener] holds the entry that opened them.
 */
class PreferenceClickHandler(private val fragment: PreferenceFragmentCompat, private val accountUtils: AccountUtils) {

    @JvmField
    var listener: Preference? = null

    private val launcher = WebViewLauncher(fragment, WebViewLogoutCallback(this))

    fun handlePreference(preference: Preference) {
        val context = preference.context
        listener = null
        if (preference is ParametrizedPreference) {
            // 0 shows the entry's own text; 2 opens its page in the browser; 1 and 4 open it here,
            // 4 being the account pages that can log out or delete the account.
            when (preference.openMethod) {
                0 -> HtmlTextViewerActivity.start(context, preference.internalTitle, preference.displayText)
                2 -> fragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(preference.buildUrl())))
                else -> {
                    if (preference.openMethod == 4) listener = preference
                    launcher.openWebView(context, preference.internalTitle, preference.buildUrl(), true)
                }
            }
            return
        }
        when (preference.key) {
            "pref_key_feedback" -> {
                // The subject names the version, so a report says which build it is about.
                val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + context.getString(R.string.config_feedback_email)))
                    .putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.s_app_name) + " " + accountUtils.getAccountIdentifier(context))
                fragment.startActivity(intent)
            }
            "pref_key_rate_app" -> fragment.startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.packageName))
            )
            else -> throw IllegalArgumentException("No action for ${preference.key}")
        }
    }
}
