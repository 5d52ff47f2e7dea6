/*
 * Ties entitlement and router cleanup to player state changes and hands itself to the playback
 * callback when playback ends. `mode` chooses the cleanup: modes 1 and 2 release the entitlement
 * on the IO dispatcher, mode 3 re-runs the router's `prepareAll` with `params`, and other modes do
 * nothing. All work runs in coroutines launched from a scope built on the caller's context, so the
 * callback is invoked without waiting for cleanup. In mode 3, state 5 may move playback back to
 * the local player. The Factory marks cast targets as remote.
 */
package app.player2

import android.content.Context
import app.core.MainApplication
import app.feed10.PlaybackUrlLifecycle
import app.playback.PlaybackSession
import app.player2.PlayerViewModel.PlayerTarget
import app.service.AppRouter
import com.alrelio.raltetro.entitlement.network.EntitlementManager
import com.alrelio.player.common.Player2
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class EntitlementPlayerListener(private val session: PlaybackSession, private val callback: PlaybackCallback, coroutineScope: CoroutineScope, private val mode: Int, private val remoteCast: Boolean, private val params: Map<*, *>) :
    Player2.PlayerListener, CoroutineScope {
    /**
     * Built from the caller's context, including its Job, so cancelling the caller's scope also
     * cancels cleanup launched here.
     */
    private val scope = CoroutineScope(coroutineScope.coroutineContext)

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    /**
     * Fire-and-forget: each branch launches a coroutine and returns at once.
     */
    fun stopEntitlement() {
        when (mode) {
            1, 2 -> {
                launch(Dispatchers.IO) {
                    EntitlementManager.releaseEntitlement()
                }
            }
            3 -> {
                launch {
                    AppRouter.instance.prepareAll(params)
                }
            }
        }
    }

    override fun onPlayerStateChanged(player: Player2, errorCode: Int, state: Int, extra: Player2.PlayerEvent?) {
        when (state) {
            1 -> {
                // State 1 ends playback only when the release check says so; cleanup starts first,
                // then the callback runs.
                if (Player2.shouldRelease(errorCode, state)) {
                    stopEntitlement()
                    callback.invoke(session, this)
                }
            }
            // Mode 3 only: a missing router result ends the coroutine; a non-local result is
            // re-prepared and the player reset only for a remote cast target.
            5 -> {
                if (mode == 3) {
                    launch {
                        val found = AppRouter.instance.findResult(params) ?: return@launch
                        if (!found.local) {
                            if (remoteCast) {
                                AppRouter.instance.prepareAll(params)
                                AppRouter.instance.resetPlayer()
                            }
                            return@launch
                        }

                        // Local results take playback back to the local player
                        try {
                            // Pausing and switching targets touch the player and view model, so
                            // they run on Main; any exception here is logged and ends the
                            // coroutine.
                            withContext(Dispatchers.Main) {
                                session.player.get()?.pause()
                                MainApplication.instance.playerViewModel.switchTarget(found, PlayerTarget.LocalPlayer, false)
                            }
                        } catch (e: Exception) {
                            timber.log.Timber.Forest.wtf(e, "onPlayerPlay: pause")
                        }
                    }
                }
            }
            // Mode 3 only: state 6 re-prepares the router without ending the session.
            6 -> {
                if (mode == 3) {
                    launch {
                        AppRouter.instance.prepareAll(params)
                    }
                }
            }
            // States 7 and 8 always clean up and end the session.
            7, 8 -> {
                stopEntitlement()
                callback(session, this)
            }
            // State 9 always reaches the callback, but cleanup runs only for error codes 3 to 6;
            // other codes keep the entitlement.
            9 -> {
                when (errorCode) {
                    3, 4, 5, 6 -> {
                        stopEntitlement()
                    }
                }
                callback.invoke(session, this)
            }
        }
    }

    override fun onTimelineChanged(code: Int) {
    }

    override fun onBufferingProgress(value: Int) {
    }

    override fun onDurationChanged(previousState: Int, nextState: Int) {

    }

    override fun onMetadata(title: String?, description: String?, url: String?, cacheId: String?, timestamp: Long) {

    }

    override fun onPlayerChanged(player: Player2?) {
    }

    override fun onReset() {
    }

    class Factory : PlayerFactory {
        override fun createPlayer(
            session: PlaybackSession,
            callback: PlaybackCallback,
            context: Context,
            coroutineScope: PlayerViewModel,
            mode: Int,
            networkId: String,
            target: PlayerTarget,
            params: Map<*, *>,
            offerId: String?,
            freebiesInfo: String?,
            streamType: String?,
            startOffset: String?,
            bandwidth: Long,
            serviceId: Long,
            startPosition: Long,
            media: PlaybackUrlLifecycle?
        ): Player2.PlayerListener {
            // Cast-style targets play on a remote device
            val remoteCast = when (target) {
                PlayerTarget.Chromecast, PlayerTarget.SamsungSmartview, PlayerTarget.LgConnectSdk -> true
                else -> false
            }

            // The view model is passed as the coroutine scope, so launches follow its context.
            return EntitlementPlayerListener(session, callback, coroutineScope, mode, remoteCast, params)
        }
    }

}
