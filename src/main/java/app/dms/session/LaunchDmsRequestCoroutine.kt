/*
 * Waits a startup delay and then asks the login manager to fetch DMS availability. Because delay
 * suspends cancellably, cancelling statusJob during the wait skips the fetch.
 */
package app.dms.session

import app.common.PrefsStore
import app.login2.LoginStateManager
import app.resources11.IntegerResources
import kotlinx.coroutines.delay
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

suspend fun launchDmsRequest() {
    val loginManager = LoginStateManager
    val appContext = DmsConnection.context
    val settingsManager = DmsSettingsManager.getOrCreate(appContext)
    val prefsStore = PrefsStore.getInstance(appContext)
    val resources = appContext.resources

    // Startup delay se settings se read karo
    val general_upgradecheckstartupdelay = IntegerResources.general_upgradecheckstartupdelay

    // The general/upgradecheckstartupdelay setting, in seconds, wins; otherwise the integer
    // resource is used if its id is non-zero, else 0. A setting of "30" gives a 30-second wait.
    val startupDelay: Duration =
        settingsManager.getLong(
            if (general_upgradecheckstartupdelay != 0) resources.getInteger(general_upgradecheckstartupdelay).toLong() else 0L,
            "general",
            "upgradecheckstartupdelay"
        ).toDuration(DurationUnit.SECONDS)

    delay(startupDelay)
    loginManager.fetchDmsAvailability(appContext, null)
}
