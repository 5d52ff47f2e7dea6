/*
 * What the shrinker merged into BackgroundTask from library classes (Material's side sheet, Firebase
 * messaging and performance, the consent SDK: selectors 1, 3, 4, 6). It names those libraries' internal classes by their
 * shrunk names, which no registry serves, so it waits in unbuilt/ while BackgroundTask builds without it.
 */
package app.rows

import android.os.Build
import android.os.Bundle
import app.di.TaskFactory
import app.di.TaskResult
import app.gms.MessengerClient
import app.gms.RpcRequest
import app.messaging.ProxyNotifications
import app.messaging.ProxyPreferences
import app.messaging.ProxyRetentionSaver
import app.metrics.MetricRecord
import com.google.android.material.sidesheet.SideSheetBehavior
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.perf.metrics.AppStartTrace
import io.didomi.sdk.o6_2
import io.didomi.sdk.view.ctv.DidomiTVSwitch
import java.io.IOException

/**
 * Runs one of four unrelated jobs chosen by kind, casting target to the type that kind expects.
 * Any other kind does nothing, and a target of the wrong type fails with ClassCastException.
 */
class BackgroundTaskMergedParts(val kind: Int, val target: Any) : Runnable {
  override fun run() {
    when (kind) {
            1 -> {
                val tracker = target as SideSheetBehavior<*>.d_2
                tracker.b = false
                val behavior = tracker.`this$0`
                val dragHelper = behavior.i
                // continueSettling is asked first: while it returns true, the tracker runs again
                // with its own stored value. Only when settling has stopped and behavior.h is 2 is
                // that value passed to behavior.y.
                if (dragHelper != null && dragHelper.continueSettling()) {
                    tracker.a(tracker.a)
                } else if (behavior.h == 2) {
                    behavior.y(tracker.a)
                }
                return
            }
            3 -> {
                val messaging = target as FirebaseMessaging
                val context = messaging.c
                ProxyNotifications.initialize(context)
                val store = messaging.d
                // The flag is read here for the preference comparison and the request, and read
                // again below when deciding whether to call e.
                val enabled = messaging.g()
                if (Build.VERSION.SDK_INT >= 29) {
                    val preferences = ProxyPreferences.getPreferences(context)
                    // A request goes out only on API 29 and later, and only when the stored
                    // "proxy_retention" value is missing or differs from the flag, so an unchanged
                    // setting sends nothing.
                    if (!preferences.contains("proxy_retention") || preferences.getBoolean("proxy_retention", false) != enabled) {
                        val registrar = store.client
                        val task: TaskResult
                        if (registrar.metadata.getVersionCode() >= 241100000) {
                            val bundle = Bundle()
                            bundle.putBoolean("proxy_retention", enabled)
                            val messenger = MessengerClient.getInstance(registrar.context)
                            // The id is read and incremented under the messenger's lock, so
                            // senders that take it this way get distinct ids; with nextId at 5,
                            // this request uses 5 and leaves 6.
                            val requestId = synchronized(messenger) { messenger.nextId++ }
                            task = messenger.send(RpcRequest(requestId, 4, bundle))
                        } else {
                            // Below that version code no request is made; a task that has already
                            // failed with SERVICE_NOT_AVAILABLE stands in its place, and the same
                            // listener is attached to it below.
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
            6 -> {
                val trace = target as AppStartTrace
                val builder = trace.d
                // trace.o is set before anything else, so the subtrace is built and added only on
                // the first run; its duration runs from trace.c() to that newly set value.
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
    }
  }

}
