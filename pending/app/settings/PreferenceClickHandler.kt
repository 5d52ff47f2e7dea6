package app.settings

import android.content.Intent
import android.net.Uri
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import app.account.AccountUtils
import com.alrelio.raltetro.R

/**
 * Opens what a settings entry points to: its web page in WebViewActivity, the feedback e-mail or
 * the store page of the app. The web pages of the account entries can log out or delete the
 * account; WebViewLogoutCallback then acts while [listener] holds the entry that opened them.
 */
class PreferenceClickHandler(private val fragment: PreferenceFragmentCompat, private val accountUtils: AccountUtils) {

    @JvmField
    var listener: Preference? = null

    private val launcher = WebViewLauncher(fragment, WebViewLogoutCallback(this))

    fun handlePreference(preference: Preference) {
        val context = preference.context
        listener = null
        when (preference.key) {
            "pref_key_terms_and_conditions" -> openPage(preference, R.string.terms_and_conditions_url)
            "pref_key_data_policy" -> openPage(preference, R.string.data_policy_url)
            "pref_key_cookies_policy" -> openPage(preference, R.string.cookies_policy_url)
            "pref_key_legal_notices", "pref_key_about_us" -> openPage(preference, R.string.about_us_url)
            "pref_key_customer_service" -> openPage(preference, R.string.customer_service_url)
            "pref_key_account_access", "pref_key_account_subscriptions" -> {
                listener = preference
                openPage(preference, R.string.customer_account_url)
            }
            "pref_key_account_delete" -> {
                listener = preference
                openPage(preference, R.string.delete_account_url)
            }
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

    /**
     * The page opens with the JavaScript bridge, which the account pages use to report a logout
     * or an account deletion.
     */
    private fun openPage(preference: Preference, urlRes: Int) {
        val context = preference.context
        launcher.openWebView(context, preference.title?.toString(), context.getString(urlRes), true)
    }
}
