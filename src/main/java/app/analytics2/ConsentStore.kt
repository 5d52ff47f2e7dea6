/*
 * Keeps each vendor's consent flag, a consent string and a user id in the app's default shared
 * preferences. It mirrors each flag in a state flow. Every setter writes the preference first and
 * then updates the in-memory value, so observers never see a value that has not been saved.
 */
package app.analytics2

import android.content.Context
import androidx.core.content.edit
import androidx.preference.PreferenceManager
import com.alrelio.didomi.DidomiSingleton
import app.analytics2.AnalyticsProvider as Vendor
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.MutableStateFlow as m0_2
import kotlinx.coroutines.flow.asStateFlow

class ConsentStore(context: Context) {
    /**
     * The companion builds its singleton from ConsentStoreConstructor's constructor reference and
     * also holds a nullable DidomiSingleton.
     */
    companion object : app.common.SingletonHolder<ConsentStore, Context>(ConsentStoreConstructor.CREATE_REF) {
        var didomi: DidomiSingleton? = null
    }

    // Every vendor except Mediametrie defaults to consented.
    val defaultStatuses: Map<Vendor, Boolean> =
        Vendor.entries.associateWith {
            when (it) {
                Vendor.MEDIAMETRIE -> false
                else -> true
            }
        }

    private val preferences = PreferenceManager.getDefaultSharedPreferences(context)

    val vendorStates: Map<Vendor, m0_2<Boolean>> = Vendor.entries.associateWith {
        // The key is "consent_status_" plus the vendor id. The fallback lookup cannot be null
        // because both maps are keyed on Vendor.entries.
        MutableStateFlow(preferences.getBoolean("consent_status_${it.id}", defaultStatuses[it]!!))
    }
    /**
     * These are read-only views over the same flows, so they see every change made by
     * setVendorConsent.
     */
    val vendorStateViews = vendorStates.mapValues { it.value.asStateFlow() }

    var consentString = preferences.getString("consent_consentstring", "")!!
        set(value) {
            preferences.edit {
                // An empty value is written as null, which removes the key, so the next read falls
                // back to "".
                putString("consent_consentstring", value.ifEmpty { null })
            }
            field = value
        }

    var userId = preferences.getString("consent_userid", "")!!
        set(value) {
            preferences.edit {
                putString("consent_userid", value.ifEmpty { null })
            }
            field = value
        }

    fun setVendorConsent(vendor: Vendor, consent: Boolean) {
        preferences.edit {
            putBoolean("consent_status_${vendor.id}", consent)
        }
        // The map has a flow for every vendor, so this lookup always succeeds.
        vendorStates[vendor]!!.value = consent
    }
}
