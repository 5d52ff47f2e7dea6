/*
 * What the shrinker merged into r0_2 from library classes: media3's analytics-collector release,
 * the HLS sample stream's prepared callback, the spherical surface view's release, Material's time
 * picker and carousel layout manager, the consent SDK's TV views and DefaultDrmSessionManager's
 * pre-acquired session release (now done by media3's own manager, which DefaultDrmSessionManager2 wraps),
 * and the programme guide library's now-line update (its fragment's rows, timeline and first channel
 * selection; the guide stand-in keeps its own). It names those libraries'
 * internal classes by their shrunk names, which no registry serves, so it stays out of the build
 * while r0_2 builds without it.
 */
package androidx.media3.exoplayer.analytics

import androidx.appcompat.widget.AppCompatImageButton
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.egeniq.androidtvprogramguide.a_2
import guidechannels.GuideChannel
import com.alrelio.raltetro.R.id as GuideViewIds
import guiderows.GuideRowsAdapter
import numbers.LongConversions
import timeline.TimelineAdapter
import app.resources2.DefaultDrmSessionManager2
import androidx.media3.exoplayer.hls.HlsSampleStreamWrapper
import androidx.media3.exoplayer.video.spherical.SphericalGLSurfaceView
import com.google.android.material.carousel.CarouselLayoutManager
import io.didomi.sdk.X8
import io.didomi.sdk.h5_2

/**
 * a selects the branch in run and fixes the type b must have. Values with no branch of their own,
 * such as 4, 5 and 6, fall into the else branch and cast b to a_2.
 */
class r0_2MergedParts(
    @JvmField val a: Int,
    @JvmField val b: Any?
) : Runnable {

    override fun run() {
        when (a) {
            // The released flag makes this body run at most once per reference. If drmSession is
            // null, the release call is skipped, but the reference is still removed from the outer
            // set and marked released.
            7 -> {
                val session = this.b as DefaultDrmSessionManager2.SessionReference
                if (!session.released) {
                    val drmSession = session.drmSession
                    if (drmSession != null) {
                        drmSession.release(session.eventDispatcher)
                    }
                    session.outer.sessionReferences.remove(session)
                    session.released = true
                }
            }
            0 -> {
                val collector = this.b as DefaultAnalyticsCollector
                DefaultAnalyticsCollector.R(collector)
            }
            1 -> {
                val cb = this.b as HlsSampleStreamWrapper.Callback
                cb.onPrepared()
            }
            2 -> {
                val surface = this.b as SphericalGLSurfaceView
                SphericalGLSurfaceView.a(surface)
            }
            3 -> {
                val picker = this.b as com.google.android.material.timepicker.a_2
                picker.H()
            }
            8 -> {
                val button = b as AppCompatImageButton
                X8.U0(button)
            }
            9 -> {
                val h5Helper = b as h5_2
                h5_2.V0(h5Helper)
            }
            10 -> {
                val layoutManager = b as CarouselLayoutManager
                layoutManager.s()
            }
            else -> {
                val frag = this.b as a_2
                val scrollable = frag.t0()
                val nowRunnable = frag.y0
                val handler = frag.x0
                val data = frag.V
                val adapter = scrollable.adapter
                // Only a GuideRowsAdapter is invalidated; a null adapter or any other type is left
                // alone.
                val rowsAdapter: GuideRowsAdapter? = if (adapter is GuideRowsAdapter) adapter else null
                if (rowsAdapter != null) {
                    rowsAdapter.invalidateRows()
                }

                val now = data.a
                // U becomes now−F0 rounded down to a multiple of E0, and z is the distance from U
                // to now. For example, if now−F0 were 7,250 and E0 were 1,000, remainder2 is 250,
                // U is 7,000 and z is now−7,000. Kotlin's % keeps the sign of the dividend, so a
                // negative remainder1 rounds toward zero instead.
                val remainder1 = now - a_2.F0
                val remainder2 = remainder1 % a_2.E0
                frag.U = remainder1 - remainder2
                frag.z = LongConversions.toInt(now - frag.U)

                val timelineRow = frag.c1()
                // When c1() returns null, the is-check is false, so the adapter update and the
                // scroll reset are both skipped.
                if (timelineRow?.adapter is TimelineAdapter) {
                    val timelineAdapter = timelineRow.adapter as TimelineAdapter
                    timelineAdapter.startTime = frag.U
                    timelineAdapter.offset = frag.z
                    timelineAdapter.notifyDataSetChanged()
                    val scrollable1 = frag.t0()
                    val itemCount = scrollable1.childCount
                    var index = 0
                    // Each attached child must hold a RecyclerView with the row id that uses a
                    // LinearLayoutManager, or the lookup and cast below throw. Null children are
                    // skipped.
                    while (index < itemCount) {
                        val rowView = scrollable1.getChildAt(index)
                        if (rowView != null) {
                            val rowsView = rowView.findViewById<RecyclerView>(GuideViewIds.row)
                            val lm = rowsView.layoutManager
                            (lm as LinearLayoutManager).scrollToPosition(0)
                        }
                        index++
                    }
                    val timelineLayout = timelineRow.layoutManager
                    timelineLayout?.scrollToPosition(0)
                    timelineRow.i1 = 0
                }

                // removeCallbacks drops every pending post of nowRunnable before posting it again,
                // so this call leaves a single queued instance.
                handler.removeCallbacks(nowRunnable)
                handler.post(nowRunnable)

                // x is set before the selection runs, so only the first run of this branch
                // restores or picks a channel.
                if (!frag.x) {
                    frag.x = true
                    frag.A = true
                    val savedId = frag.U0()
                    if (savedId != null) {
                        val channels = data.i
                        var saveIndex: Int? = null

                        // Finds the first channel whose id equals savedId. If none matches,
                        // saveIndex stays null and nothing is selected; there is no fallback to
                        // T0.
                        var channelIndex = 0
                        for (channel in channels) {
                            if ((channel as GuideChannel).id == savedId) {
                                saveIndex = channelIndex
                                break
                            }
                            channelIndex++
                        }

                        if (saveIndex != null) {
                            frag.t0().r0(saveIndex)
                            frag.S0(savedId, frag.C)
                        }
                    } else {
                        // Runs only when U0() returns null.
                        a_2.T0(frag, frag.C, null, 2)
                    }
                }

                val timelineRow2 = frag.c1()
                // Fades the timeline row to full opacity over 500 ms; a null row skips the
                // animation.
                timelineRow2?.animate()?.alpha(1.0f)?.setDuration(500L)
            }
        }
    }
}
