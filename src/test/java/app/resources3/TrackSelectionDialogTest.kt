package app.resources3

import android.app.Application
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.trackselect.TrackAdapter
import com.alrelio.player.common.AbstractMediaPlayer
import com.alrelio.player.common.AudioTrack2
import com.alrelio.player.common.Player2
import com.alrelio.player.common.SubtitlesTrack
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Job 24: the track dialog lists the player's audio and subtitle tracks and hands back the one picked. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TrackSelectionDialogTest {
    private val audio = listOf(AudioTrack2(1, "", "fr"), AudioTrack2(2, "", "en", audioDescription = true))
    private val subtitles = listOf(SubtitlesTrack(3, "", ""), SubtitlesTrack(4, "", "fr", subType = 3))

    /** A player holding tracks, the second audio track playing and no subtitles chosen. */
    private val player = object : AbstractMediaPlayer() {
        override val seekPoints = LongArray(0)
        override fun getAudioTracks() = audio
        override fun getSubtitleTracks() = subtitles
        override fun getSelectedAudioTrack() = audio[1]
        override fun isPlaying() = false
        override fun getCurrentPosition() = 0L
        override fun getDuration() = 0L
        override fun progressHelper(): Player2.ProgressHelper = throw UnsupportedOperationException()
        override fun prepare() {}
        override fun play() {}
        override fun pause() {}
        override fun stop() {}
        override fun release() {}
        override fun seekTo(position: Long) {}
        override fun setVolume(volume: Float) {}
        override fun surfaceCreated(holder: android.view.SurfaceHolder) {}
        override fun surfaceChanged(holder: android.view.SurfaceHolder, format: Int, width: Int, height: Int) {}
        override fun surfaceDestroyed(holder: android.view.SurfaceHolder) {}
    }

    @Test
    fun listsTracksUnderHeadersAndReturnsThePickedOne() {
        val picked = ArrayList<Any>()
        val dialog = TrackSelectionDialog({ picked.add(it) }, { picked.add(it) }, false)
        dialog.player = player
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        dialog.show(activity.supportFragmentManager, "tracks")
        shadowOf(Looper.getMainLooper()).idle()

        val list = dialog.mainRecyclerView!!
        val adapter = list.adapter as TrackAdapter
        // Portrait: audio header, 2 audio tracks, subtitles header, 2 subtitle tracks.
        assertEquals(listOf(0, 1, 1, 0, 2, 2), adapter.getTracks().map { it.type })
        assertEquals(2, adapter.selectedAudioIndex)
        // No subtitle track chosen: the first one is shown selected, after the 3 audio rows.
        assertEquals(4, adapter.selectedSubtitlesIndex)
        assertEquals("French", adapter.getTracks()[1].displayName)

        fun tap(position: Int) {
            val holder = adapter.createViewHolder(list, adapter.getItemViewType(position))
            adapter.bindViewHolder(holder, position)
            holder.itemView.performClick()
        }
        tap(1)
        tap(5)
        assertEquals(listOf<Any>(audio[0], subtitles[1]), picked)
        assertEquals(1, adapter.selectedAudioIndex)
    }
}
