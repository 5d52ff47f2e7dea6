package app.companion

import androidx.fragment.app.FragmentActivity
import app.device2.DeviceSection
import app.eula.PlayerViewModel
import app.companion2.CompanionConfig
import app.network.Result
import com.alrelio.pelritec.data.PelritecSession
import kotlinx.coroutines.flow.MutableStateFlow
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import pelritec.api.PelritecApi
import pelritec.auth.PelritecData
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * The game-streaming service of one game start: its API (at the address of the configured
 * authentication), the token and alias the calls carry, the companion app's settings, the cast
 * sessions of companion devices and the device choice, to which the device members are handed on.
 */
class PelriTecInstance internal constructor(
    val pelritecData: PelritecData,
    val castSessionManager: CastSessionManager,
    internal val config: CompanionConfig<Any>,
    val deviceRepository: DeviceRepositoryImpl,
    val delegate: PlayerViewModel
) {
    /** The token of the last authentication, sent as Authorization; null before one. */
    class Credentials {
        val authTokenFlow = MutableStateFlow<String?>(null)
    }

    val credentials = Credentials()

    val authTokenFlow get() = credentials.authTokenFlow

    /** The alias of the game being started. */
    var alias: String = ""

    fun getGameAlias(): String = alias

    val retrofit: Retrofit by lazy {
        Retrofit.Builder()
            .baseUrl(pelritecData.auth.serviceUrl ?: throw IllegalStateException("The game service address is not configured"))
            .client(OkHttpClient())
            .addConverterFactory(MoshiConverterFactory.create())
            .build()
    }

    val api: PelritecApi by lazy { retrofit.create(PelritecApi::class.java) }

    /** The device choice, under the names the game screens reach it by. */
    val deviceSelection: PlayerViewModel get() = delegate

    val player: PlayerViewModel get() = delegate

    val playerViewModel: PlayerViewModel get() = delegate

    /** The cast sessions with the companion devices the game is played from. */
    val profileRepository: CastSessionManager get() = castSessionManager

    suspend fun restoreState(activity: FragmentActivity) = delegate.restoreState(activity)

    suspend fun selectItem(item: DeviceSection) = delegate.selectItem(item)

    fun onCleared() = delegate.onCleared()

    suspend fun approveEula(): Result<Void?> = EulaApproveJob(this).run()

    suspend fun getGameConfig(session: PelritecSession): Result<ResponseBody> = GetGameConfigCall(this, session)()
}
