package app.rows

import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import app.avenue2.SectionListBinding
import app.coroutines.CoroutineLauncher
import app.di.TaskFactory
import app.di.TaskResult
import app.gaming.GamingSingleton
import app.gaming.ui.CheckGamePadsCoroutine
import app.gaming.ui.ChooseGamePadDialog
import app.gms.MessengerClient
import app.gms.RpcRequest
import app.home.HomeItem
import app.home.HomeItemViewHolder
import app.messaging.ProxyNotifications
import app.messaging.ProxyPreferences
import app.messaging.ProxyRetentionSaver
import app.metrics.MetricRecord
import app.tiles.ProgramTile
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.sidesheet.SideSheetBehavior
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.perf.metrics.AppStartTrace
import com.alrelio.raltetro.ui.home.HubsActivity
import com.alrelio.raltetro.ui.player.PlayerActivity2
import com.alrelio.raltetro.ui.section.SectionView2
import io.didomi.sdk.o6_2
import io.didomi.sdk.view.ctv.DidomiTVSwitch
import java.io.IOException

/**
 * Shared runnable whose kind picks the branch. Target must be the type that branch casts to, or
 * the cast throws.
 */
class BackgroundTask(
    val kind: Int,
    val target: Any,
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                (target as CardAdapter).notifyDataSetChanged()
                return
            }
            1 -> {
                val tracker = target as SideSheetBehavior<*>.d_2
                tracker.b = false
                val behavior = tracker.`this$0`
                val dragHelper = behavior.i
                // While the drag helper is still settling, tracker.a runs again with the same
                // value. The behavior.h == 2 case is handled only once settling stops.
                if (dragHelper != null && dragHelper.continueSettling()) {
                    tracker.a(tracker.a)
                } else if (behavior.h == 2) {
                    behavior.y(tracker.a)
                }
                return
            }
            2 -> {
                val tile = target as ProgramTile
                // Blanks a tile for reuse. Visibility 4 (INVISIBLE) keeps sins' space; 8 (GONE)
                // collapses the details view.
                tile.image?.setImageDrawable(null as Drawable?)
                tile.sins?.setVisibility(4)
                tile.title?.setText(null as CharSequence?)
                tile.year?.setText(null as CharSequence?)
                tile.detailsView?.setVisibility(8)
                return
            }
            3 -> {
                val messaging = target as FirebaseMessaging
                val context = messaging.c
                ProxyNotifications.initialize(context)
                val store = messaging.d
                val enabled = messaging.g()
                // Retention is synced only on API 29 and above, and only when the stored flag is
                // missing or differs from the current one, so repeat runs send nothing.
                if (Build.VERSION.SDK_INT >= 29) {
                    val preferences = ProxyPreferences.getPreferences(context)
                    if (!preferences.contains("proxy_retention") || preferences.getBoolean("proxy_retention", false) != enabled) {
                        val registrar = store.client
                        val task: TaskResult
                        // Below this version the listener receives a failed task instead of an RPC
                        // result.
                        if (registrar.metadata.getVersionCode() >= 241100000) {
                            val bundle = Bundle()
                            bundle.putBoolean("proxy_retention", enabled)
                            val messenger = MessengerClient.getInstance(registrar.context)
                            // The id is taken under the messenger's lock so concurrent senders
                            // never get the same one.
                            val requestId = synchronized(messenger) { messenger.nextId++ }
                            task = messenger.send(RpcRequest(requestId, 4, bundle))
                        } else {
                            task = TaskFactory.forException(IOException("SERVICE_NOT_AVAILABLE"))
                        }
                        task.addListener(androidx.media3.exoplayer.dash.offline.a_2(), ProxyRetentionSaver(context, enabled))
                    }
                }
                if (messaging.g()) {
                    messaging.e()
                }
                return
            }
            4 -> {
                o6_2.m(target as DidomiTVSwitch)
                return
            }
            5 -> {
                val activity = target as PlayerActivity2
                activity.showIntroOverlays()
                return
            }
            6 -> {
                val trace = target as AppStartTrace
                val builder = trace.d
                // Recorded once: later runs see trace.o set. The duration ends at the moment
                // trace.o is set.
                if (trace.o == null) {
                    trace.o = com.google.firebase.perf.util.l_2()
                    val subtrace = MetricRecord.newBuilder()
                    subtrace.setName("_experiment_preDrawFoQ")
                    subtrace.setStartTime(trace.c().a)
                    subtrace.setDuration(trace.c().b(trace.o))
                    builder.addChild(subtrace.build())
                    trace.e(builder)
                }
                return
            }
            7 -> {
                val dialog = target as ChooseGamePadDialog
                // The check coroutine starts only when at least one gamepad is counted.
                if (GamingSingleton.countGamepads() > 0) {
                    CoroutineLauncher.launch(dialog.lifecycleScope, dialog.exceptionHandler, null, CheckGamePadsCoroutine(dialog, null), 2)
                }
                return
            }
            8 -> {
                val hubs = target as HubsActivity
                val layout: AppBarLayout = hubs.appbar
                layout.f(true, false, true)
                return
            }
            else -> {
                val binding = target as SectionListBinding
                val itemCount = binding.adapter.getItemCount()
                // Rows whose holder lookup returns null are skipped. Every row must be a HomeItem,
                // and a SectionView2 row must be a SectionItem, or the cast throws.
                for (i in 0 until itemCount) {
                    val viewHolder = binding.recyclerView.F(i)
                    if (viewHolder != null) {
                        val widget = binding.adapter.E(i) as HomeItem
                        val itemView = (viewHolder as HomeItemViewHolder).itemView
                        if (itemView is SectionView2) {
                            itemView.adapter.updateItems((widget as HomeItem.SectionItem).items)
                        }
                    }
                }
                return
            }
        }
    }
}
