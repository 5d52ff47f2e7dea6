/*
 * A case of ViewLookup2 that builds the game-start EULA screen's view-model factory through members
 * the first commit holds nowhere (a lazily made service API of the game instance, a factory of the
 * repository registry) and a game instance made from other parts than its constructor takes. No
 * file creates ViewLookup2 with this case, so it waits in unbuilt/.
 */
package app.onboarding

import app.eula.EulaViewModelFactory
import app.companion.CastSessionManager
import app.companion.CompanionAppRepositoryImpl
import app.companion.RepositoryRegistry
import app.companion.DeviceRepositoryImpl
import app.companion.PelriTecInstance
import app.eula.PlayerViewModel
import com.alrelio.pelritec.ui.PelritecStartingActivity
import pelritec.auth.PelritecData

class ViewLookup2AbsentParts(@JvmField val kind: Int, @JvmField val target: Any?) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        10 -> {
            val activity = target as PelritecStartingActivity

            val apiInstance = PelriTecInstance.apiLazy
            val loggerVM: PelritecData = activity.pelritecData
            val castViewModel = CastSessionManager(activity)
            val companionAppRepository = CompanionAppRepositoryImpl(activity)
            val deviceIdentifierRepository = DeviceRepositoryImpl(activity)
            // Every call builds new repositories and a new instance, and nothing is cached.
            val playerViewModel: PlayerViewModel = RepositoryRegistry.factory.create(activity)

            val instance =
                PelriTecInstance(loggerVM, castViewModel, companionAppRepository, deviceIdentifierRepository, playerViewModel)

            EulaViewModelFactory(activity, instance)
        }
        else -> null
    }
}
