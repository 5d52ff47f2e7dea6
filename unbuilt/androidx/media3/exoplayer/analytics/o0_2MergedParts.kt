/*
 * What the shrinker merged into o0_2 from library classes (media3's analytics listener events, a
 * future's timeout-guarded completer). It names those libraries' internal classes by their shrunk
 * names, which no registry serves, so it stays out of the build while o0_2 builds without it.
 */
package androidx.media3.exoplayer.analytics

import android.content.Context
import android.view.MenuItem
import androidx.appcompat.widget.PopupMenu
import androidx.lifecycle.l_2
import androidx.media3.common.VideoSize
import androidx.media3.common.util.ListenerSet
import androidx.media3.exoplayer.video.t_2
import androidx.preference.Preference
import androidx.preference.SwitchPreference
import app.account.AccountUtils
import app.net.converter.PlatformApiHelper
import com.alrelio.raltetro.base.data.model.FeedItem
import com.alrelio.raltetro.base.data.model.FeedItemLocationAll
import com.alrelio.raltetro.base.data.model.Location
import com.alrelio.raltetro.base.data.model.MetadataProgram
import com.alrelio.raltetro.base.data.model.WidgetConfig
import common.Format2
import app.home.ConfirmDialogBuilder
import executors.ListenerExecutor
import kotlin.jvm.functions.Function0 as Action
import futures.Registry
import app.events.Logger2
import org.json.JSONObject
import app.settings3.SettingsFragment
import app.resources11.ResourceIds
import serialization.JsonAnnotations
import app.settings.BaseSettingsFragment
import tile.contextmenu.TileController
import tiles.TileMenu
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Fields a, b and c hold a kind tag and two untyped operands. Neither override reads a, so the
 * interface method called decides how b and c are cast, and a caller must build the instance in
 * the shape that method expects.
 */
class o0_2MergedParts(
    @JvmField val a: Int,
    @JvmField val b: Any?,
    @JvmField val c: Any?
) : ListenerSet.Event<Any?>, Registry.Callback {

    /**
     * Sets a to 1 and stores the executor in b and the action in c, which is the shape accept
     * casts to.
     */
    constructor(executor: Executor, action: Action) : this(1, executor, action)

    override fun accept(session: Registry.Session): Any {
        val exec = this.b as Executor
        val cont = this.c as Action
        // The same flag instance goes to the listener built on the next line and to the task
        // submitted below, so both share one state.
        val done = AtomicBoolean(false)
        val timeout = l_2(3, done)
        val timeoutExec = ListenerExecutor
        // If session.listeners is null, nothing is registered, but the task on the next line is
        // still submitted.
        session.listeners?.addListener(timeout, timeoutExec)
        exec.execute(t_2(done, session, cont))
        // Returns Unit whatever the submitted task does.
        return Unit
    }

    /**
     * Expects b to be an event time and c a video size. An instance built by the secondary
     * constructor holds an executor and an action there, so these casts would throw
     * ClassCastException.
     */
    override fun invoke(ref: Any?) {
        DefaultAnalyticsCollector.o(
            this.b as AnalyticsListener.EventTime,
            this.c as VideoSize,
            ref as AnalyticsListener
        )
    }

}
