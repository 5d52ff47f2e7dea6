package app.analytics

import app.contracts.StringCallback
import app.ui.units.HashUtils
import com.google.firebase.analytics.FirebaseAnalytics

class FirebaseEventSender : StringCallback {
    override fun onResult(value: String) {
        val analytics: FirebaseAnalytics = Analytics.fba
        // The value is formatted before queuing, so analytics receives the formatter's output, not
        // the raw callback string.
        val formatted = HashUtils.hash(value)
        // The formatted value is the measurement client's user id.
        analytics.setUserId(formatted)
    }
}
