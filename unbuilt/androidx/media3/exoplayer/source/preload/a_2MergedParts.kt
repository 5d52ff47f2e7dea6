/*
 * What the shrinker merged into a_2 from library classes (media3's preload manager, preload media
 * source, video renderer events and player view artwork, a task's await-and-report runnable). It
 * names those libraries' internal members by their shrunk names, which no registry serves, so it
 * stays out of the build while a_2 builds without it.
 */
package androidx.media3.exoplayer.source.preload

import android.graphics.Bitmap
import android.os.Build
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager
import android.widget.RelativeLayout
import androidx.core.content.pm.c0_2
import androidx.leanback.widget.VerticalGridView
import androidx.media3.common.Timeline
import androidx.media3.exoplayer.DecoderCounters
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.video.VideoRendererEventListener
import androidx.media3.ui.PlayerView
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.SwitchPreference
import cast.queue.PlaybackError
import com.google.android.gms.cast.MediaError
import com.alrelio.player.exoplayer.PlayerExoplayer
import app.service.ParentalControlManager
import requests.ResponseHolder
import app.settings3.SettingsFragment
import tasks.SuccessCallback

class a_2MergedParts(@JvmField val a: Int, @JvmField val b: Any?, @JvmField val c: Any?) : Runnable {

    override fun run() {
        when (a) {
            0 -> BasePreloadManager.a(b as BasePreloadManager?, c as MediaSource?)
            1 -> PreloadMediaSource.f(b as PreloadMediaSource?, c as Timeline?)
            2 -> VideoRendererEventListener.EventDispatcher.e(
                b as VideoRendererEventListener.EventDispatcher?, c as DecoderCounters?)
            3 -> PlayerView.a(b as PlayerView?, c as Bitmap?)
            4 -> {
                val requestTask = b as ResponseHolder
                val callback = c as SuccessCallback
                try {
                    // await() blocks this thread. Any Exception from await or from onSuccess
                    // itself is routed to onError, so onError can follow a call to onSuccess.
                    callback.onSuccess(requestTask.await())
                } catch (e: Exception) {
                    callback.onError(e)
                }
            }
        }
    }
}
