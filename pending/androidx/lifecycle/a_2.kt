package androidx.lifecycle

import android.os.Build
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import androidx.appcompat.view.menu.MenuBuilder
import androidx.leanback.widget.VerticalGridView
import androidx.media3.common.e0_2
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.perf.metrics.AppStartTrace
import com.alrelio.raltetro.ui.home.HubsActivity
import com.alrelio.raltetro.ui.section.SectionView2
import io.didomi.sdk.P6
import io.didomi.sdk.view.ctv.DidomiTVSwitch
import kotlin.jvm.internal.Ref
import app.resources11.R

/**
 * Runs one of several actions chosen by `a`. `b` must have the type that branch casts to, or the
 * cast throws ClassCastException.
 */
class a_2(@JvmField val a: Int, @JvmField val b: Any) : Runnable {

    override fun run() {
        when (a) {
            7 -> {
                b as t2.TextInputDispatcher
                val imeController = b.imeController
                b.pendingDispatch = null

                val commands = b.pendingCommands
                // Another text editor holds the focus: drop the queued commands.
                if (b.view.isFocused || run {
                        val focused = b.view.rootView.findFocus()
                        focused == null || !focused.onCheckIsTextEditor()
                    }) {
                    // Both start null, meaning no command has been seen yet. The queue is folded
                    // in order, so only the net effect of the batch is applied. For example,
                    // [StartInput, HideKeyboard] gives start=true and show=false.
                    val startText = Ref.ObjectRef<Boolean?>()
                    val showHideKeyboard = Ref.ObjectRef<Boolean?>()
                    val events = commands.content
                    for (index in 0 until commands.size) {
                        when (events[index] as t2.TextInputDispatcher.Command) {
                            t2.TextInputDispatcher.Command.StartInput -> {
                                startText.element = true
                                showHideKeyboard.element = true
                            }

                            t2.TextInputDispatcher.Command.StopInput -> {
                                startText.element = false
                                showHideKeyboard.element = false
                            }

                            // After a StopInput in the same batch, later Show/Hide commands are
                            // ignored, so [StopInput, ShowKeyboard] leaves the keyboard hidden.
                            t2.TextInputDispatcher.Command.ShowKeyboard ->
                                if (startText.element != false) {
                                    showHideKeyboard.element = true
                                }

                            t2.TextInputDispatcher.Command.HideKeyboard ->
                                if (startText.element != false) {
                                    showHideKeyboard.element = false
                                }
                        }
                    }
                    // Both branches empty the queue, so each queued command is acted on at most
                    // once.
                    commands.clear()
                    // When input starts, restartInput runs before the keyboard is shown. When
                    // input stops, it runs after the keyboard is hidden (see below).
                    if (startText.element == true) {
                        (imeController.inputMethodManager.value as InputMethodManager).restartInput(imeController.view)
                    }
                    // Null means no show or hide was requested, so the keyboard is left as it is.
                    val show = showHideKeyboard.element
                    if (show != null) {
                        if (show) {
                            imeController.keyboard.show()
                        } else {
                            imeController.keyboard.hide()
                        }
                    }
                    if (startText.element == false) {
                        (imeController.inputMethodManager.value as InputMethodManager).restartInput(imeController.view)
                    }
                } else {
                    commands.clear()
                }
            }
            6 -> {
                b as AppStartTrace
                val traceBuilder = b.d
                // `p` is set on the next line, so this block runs at most once however often the
                // runnable is posted.
                if (b.p == null) {
                    b.p = com.google.firebase.perf.util.l_2()
                    val onDrawTrace = sh.TraceMessage.newBuilder()
                    onDrawTrace.setName("_experiment_onDrawFoQ")
                    onDrawTrace.setStartTime(b.c().a)
                    onDrawTrace.setDuration(b.c().b(b.p))
                    traceBuilder.addSubTrace(onDrawTrace.build())
                    // The class-load sub-trace is added only when `g` is set.
                    if (b.g != null) {
                        val classLoadTrace = sh.TraceMessage.newBuilder()
                        classLoadTrace.setName("_experiment_procStart_to_classLoad")
                        classLoadTrace.setStartTime(b.c().a)
                        classLoadTrace.setDuration(b.c().b(b.a()))
                        traceBuilder.addSubTrace(classLoadTrace.build())
                    }
                    val foreground = if (b.u) "true" else "false"
                    // copyOnWrite must come before the builder's instance is mutated directly, or
                    // a message already built from this builder could change with it.
                    traceBuilder.copyOnWrite()
                    sh.TraceMessage.mutableAttributes(traceBuilder.instance).put(
                            "systemDeterminedForeground",
                            foreground
                    )
                    traceBuilder.putCounter(b.s, "onDrawCount")
                    val session = b.q.a()
                    traceBuilder.copyOnWrite()
                    sh.TraceMessage.addSession(traceBuilder.instance, session)
                    // The builder goes to `e` only after all sub-traces, the attribute, the
                    // counter and the session have been added.
                    b.e(traceBuilder)
                }
            }

            5 -> io.didomi.sdk.notice.ctv.a_2.Y0(b as Button)
            4 -> P6.m(b as DidomiTVSwitch)
            3 -> (b as VerticalGridView).requestFocus()
            0 -> ComputableLiveData.b(b as ComputableLiveData<*>)
            1 -> {
                val firebaseMessaging = b as FirebaseMessaging
                // `h` is called only when `f.b()` is true; otherwise this branch does nothing.
                if (firebaseMessaging.f.b()) {
                    firebaseMessaging.h()
                }
            }
            2 -> {
                b as app.telemetry.SessionMetadata.KeysHolder
                b.pendingWrite.set(null)
                var keys: Map<String, String>?
                synchronized(b) {
                    var snapshot: Map<String, String>? = null
                    if (b.keys.isMarked) {
                        snapshot = b.keys.reference.snapshot()
                        b.keys.set(b.keys.reference, false)
                    }
                    keys = snapshot
                }
                if (keys != null) {
                    b.metadata.store.writeKeys(
                            b.metadata.sessionId,
                            keys,
                            b.internal
                    )
                }
            }
            8 -> {
                b as HubsActivity
                val menuEntries = app.guide.HomeMenu.items
                val tabs = b.tabLayout
                if (tabs != null) {
                    val menu = MenuBuilder(b)
                    b.menuInflater.inflate(R.menu.menu_home, menu)

                    // Selection and focus are captured before `tabs.p()` so they can be reapplied
                    // to the tabs added in the loop below.
                    val selectedTabItemId = tabs.m(tabs.getSelectedTabPosition())?.i
                    val hasFocus = tabs.hasFocus()
                    tabs.p()
                    for (i in 0 until menu.size()) {
                        val item = menu.getItem(i)
                        when (item.itemId) {
                            R.id.settings -> {
                                val d = menuEntries.get(app.guide.HomeMenu.ItemType.Settings)
                                if (d is app.guide.IconMenuItem) {
                                    item.setIcon(d.icon())
                                }
                            }
                            R.id.tv_guide -> {
                                val d = menuEntries.get(app.guide.HomeMenu.ItemType.TvGuide)
                                if (d is app.guide.IconMenuItem) {
                                    item.setIcon(d.icon())
                                }
                                val c = menuEntries.get(app.guide.HomeMenu.ItemType.TvGuide)
                                // TV guide and notifications get no tab when their entry is
                                // missing or hidden. Settings and any other id are always added.
                                if (c == null || !c.isVisible()) continue
                            }
                            R.id.notifications -> {
                                val d = menuEntries.get(app.guide.HomeMenu.ItemType.Notifications)
                                if (d is app.guide.IconMenuItem) {
                                    item.setIcon(d.icon())
                                }
                                val c = menuEntries.get(app.guide.HomeMenu.ItemType.Notifications)
                                if (c == null || !c.isVisible()) continue
                            }
                        }
                        // With no previously selected tab, every new tab is added unselected.
                        val selected = selectedTabItemId != null && item.itemId == selectedTabItemId
                        val tab = tabs.n()
                        tab.i = item.itemId
                        val tabId = tab.i
                        val idView = tab.h
                        if (idView != null) {
                            idView.id = tabId
                        }
                        tab.b = item.icon
                        val parent = tab.g
                        if (parent.z == 1 || parent.C == 2) {
                            parent.v(true)
                        }
                        val iconView = tab.h
                        if (iconView != null) {
                            iconView.e()
                            val iconTab = iconView.a
                            iconView.isSelected = iconTab != null && iconTab.a()
                        }
                        tab.a = item
                        // MenuItem content descriptions exist only from API 26 (O). Older devices
                        // use the title, as does a null description.
                        tab.d = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            item.contentDescription ?: item.title
                        } else {
                            item.title
                        }
                        val descriptionView = tab.h
                        if (descriptionView != null) {
                            descriptionView.e()
                            val descriptionTab = descriptionView.a
                            descriptionView.isSelected = descriptionTab != null && descriptionTab.a()
                        }
                        tabs.g(tab, selected)
                    }

                    // Focus is requested again only if the tabs held it before the rebuild and
                    // `x()` is false.
                    if (hasFocus && !tabs.x()) {
                        tabs.requestFocus()
                    }
                }
            }
            9 -> {
                b as app.avenue2.SectionRefresher
                val adapter = b.adapter
                val recyclerView = b.recyclerView

                // An empty adapter skips everything, including the scroll to position 0.
                if (adapter.getItemCount() != 0) {
                    for (position in 0 until adapter.getItemCount()) {
                        // `F` can return null for a position that has no holder; such positions
                        // are skipped.
                        val viewHolder = recyclerView.F(position)
                        if (viewHolder != null) {
                            val itemView = viewHolder.itemView
                            if (itemView is SectionView2) {
                                // The refresh is posted to each SectionView2 rather than run here.
                                itemView.post(l_2(5, itemView))
                            }
                        }
                    }
                    // Runs after every visible section has had its refresh posted.
                    recyclerView.l0(0)
                }
            }
            else -> {
                // Any tag not listed above expects `b` to be this type.
                b as ya.PlayerWrapper
                b.handler.post(e0_2(10, b))
            }
        }
    }
}
