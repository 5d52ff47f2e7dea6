package app.analytics

import app.contracts.StringCallback
import app.ui.units.UnitsFormatter
import com.google.android.gms.internal.measurement.v1_2
import com.google.android.gms.internal.measurement.x2_2
import com.google.firebase.analytics.FirebaseAnalytics

class FirebaseEventSender : StringCallback {
    override fun onResult(value: String) {
        val analytics: FirebaseAnalytics = Analytics.fba
        // The value is formatted before queuing, so analytics receives the formatter's output, not
        // the raw callback string.
        val formatted = UnitsFormatter.format(value)
        // Queues the formatted value on the Analytics measurement client.
        val client: x2_2 = analytics.a
        client.b(v1_2(client, formatted))
    }
}
