/*
 * Runs one of three jobs chosen by the tag a, with b and c carrying that job's two inputs. Tag 5
 * starts a player and settles a TaskCompletionSource, tag 6 sends a spoken accessibility
 * announcement from a layout, and any other tag turns on parental control and moves a settings
 * list's selection back by one. Each branch casts b and c to its own types, so a wrong pairing
 * fails with ClassCastException when run.
 */
package androidx.media3.exoplayer.source.preload

import android.os.Build
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager
import android.widget.RelativeLayout
import androidx.leanback.widget.VerticalGridView
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.SwitchPreference
import com.google.android.gms.cast.tv.media.MediaException
import com.google.android.gms.cast.MediaError
import com.alrelio.player.exoplayer.PlayerExoplayer
import app.service.ParentalControlManager
import app.settings3.SettingsFragment
import com.google.android.gms.tasks.TaskCompletionSource

class a_2(@JvmField val a: Int, @JvmField val b: Any?, @JvmField val c: Any?) : Runnable {

    override fun run() {
        when (a) {
            5 -> {
                val player = b as PlayerExoplayer
                val playbackCallback = c as TaskCompletionSource<Void?>
                // Only a player in state 6 is started and the task completed with null; any other
                // state fails the task with a MediaException carrying code 999 and reason
                // INVALID_PLAYER_STATE, so the caller learns the outcome through the Task rather
                // than a thrown error.
                if (player.state == 6) {
                    player.play()
                    playbackCallback.setResult(null)
                } else {
                    playbackCallback.setException(MediaException(MediaError("ERROR", 0L,
                        999, "INVALID_PLAYER_STATE", null)))
                }
            }
            6 -> {
                val root = b as RelativeLayout
                val announcement = c as String?
                val manager = root.context.getSystemService("accessibility") as? AccessibilityManager
                // The announcement is sent only when accessibility and touch exploration are both
                // on; a missing service gives null through as?, and then nothing is sent.
                if (manager != null && manager.isEnabled && manager.isTouchExplorationEnabled) {
                    // From API 30 the event is constructed directly. Older versions build it with
                    // obtain.
                    val event = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        AccessibilityEvent(AccessibilityEvent.TYPE_ANNOUNCEMENT)
                    } else {
                        AccessibilityEvent.obtain(16384)
                    }
                    event.text.add(announcement)
                    event.isEnabled = true
                    // Class name, package name and source mark the root layout as the event's
                    // origin.
                    event.className = root.javaClass.name
                    event.packageName = root.context.packageName
                    event.setSource(root)
                    manager.sendAccessibilityEvent(event)
                }
            }
            else -> {
                // Every tag other than 5 and 6 ends up here.
                val preference = b as SwitchPreference
                val fragment: PreferenceFragmentCompat = c as SettingsFragment
                ParentalControlManager.getInstance(preference.context)
                    .setEnabled(true)
                // If the list is not a VerticalGridView the selection is left alone; otherwise it
                // moves up one row, e.g. from position 3 to 2.
                val gridView = fragment.listView as? VerticalGridView
                if (gridView != null) {
                    gridView.setSelectedPosition(
                        gridView.selectedPosition - 1)
                }
            }
        }
    }
}
