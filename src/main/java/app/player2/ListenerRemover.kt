/*
 * Detaches a listener from a session's player when player.get() returns one, drops it from that
 * session's list, then removes every session whose list became empty.
 */
package app.player2

import app.playback.PlaybackSession
import com.alrelio.player.common.Player2.PlayerListener as DrmInfo
import java.util.LinkedHashMap
import java.util.concurrent.CopyOnWriteArrayList

class ListenerRemover(private val listeners: LinkedHashMap<PlaybackSession, CopyOnWriteArrayList<DrmInfo>>) : (PlaybackSession, DrmInfo) -> Unit {

	override operator fun invoke(session: PlaybackSession, listener: DrmInfo) {
		session.player.get()?.removeListener(listener)
		listeners[session]?.remove(listener)
		listeners.filter { it.value.isEmpty() }.forEach { listeners.remove(it.key) }
	}
}
