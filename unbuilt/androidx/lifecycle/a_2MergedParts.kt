/*
 * What the shrinker merged into androidx.lifecycle.a_2 from library classes: Compose's text-input
 * command dispatch, Firebase Performance's app-start trace, the consent SDK's TV switch and button
 * focus, LiveData's ComputableLiveData refresh, Firebase Messaging's auto-init and Crashlytics'
 * custom-key write, and a library player wrapper's
 * runnable posted on its handler (`ya`, a shrunk library package). It names those libraries' internal classes by their shrunk names, which no
 * registry serves, so it stays out of the build while a_2 builds without it.
 */
package androidx.lifecycle

import android.os.Build
import android.view.inputmethod.InputMethodManager
import androidx.media3.common.e0_2
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.perf.metrics.AppStartTrace
import io.didomi.sdk.P6
import io.didomi.sdk.view.ctv.DidomiTVSwitch
import kotlin.jvm.internal.Ref

/**
 * a selects the branch in run and b is cast to the type that branch needs; any a not listed there,
 * 3 among them, falls to the last branch and expects a player wrapper.
 */
class a_2MergedParts(@JvmField val a: Int, @JvmField val b: Any) : Runnable {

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
                    // Both flags start as null, meaning no command set them. For StartInput then
                    // HideKeyboard, startText ends true and the keyboard flag false, so input
                    // restarts and then the keyboard hides. For StopInput then ShowKeyboard, the
                    // show is ignored because input was stopped, so the keyboard hides and input
                    // restarts after it.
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

                            // Show and hide only count while input has not been stopped in this
                            // batch; startText still null also lets them through.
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
                    // The queue is emptied before the IME calls, and in the other branch too, so
                    // each queued command is applied at most once.
                    commands.clear()
                    // Restarting comes before the keyboard change when input starts, and after it
                    // when input stops.
                    if (startText.element == true) {
                        (imeController.inputMethodManager.value as InputMethodManager).restartInput(imeController.view)
                    }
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
                // b.p is set before anything else, so this block adds its subtraces and counter
                // only once per trace object, and a later run with b.p already set does nothing.
                if (b.p == null) {
                    b.p = com.google.firebase.perf.util.l_2()
                    val onDrawTrace = sh.TraceMessage.newBuilder()
                    onDrawTrace.setName("_experiment_onDrawFoQ")
                    // Both subtraces start at b.c().a and take their durations from b.c() up to
                    // b.p and up to b.a() respectively.
                    onDrawTrace.setStartTime(b.c().a)
                    onDrawTrace.setDuration(b.c().b(b.p))
                    traceBuilder.addSubTrace(onDrawTrace.build())
                    // The class-load subtrace is added only when b.g is set.
                    if (b.g != null) {
                        val classLoadTrace = sh.TraceMessage.newBuilder()
                        classLoadTrace.setName("_experiment_procStart_to_classLoad")
                        classLoadTrace.setStartTime(b.c().a)
                        classLoadTrace.setDuration(b.c().b(b.a()))
                        traceBuilder.addSubTrace(classLoadTrace.build())
                    }
                    val foreground = if (b.u) "true" else "false"
                    // copyOnWrite comes before each direct write to traceBuilder.instance, so the
                    // write goes to the builder's own message copy.
                    traceBuilder.copyOnWrite()
                    sh.TraceMessage.mutableAttributes(traceBuilder.instance).put(
                            "systemDeterminedForeground",
                            foreground
                    )
                    traceBuilder.putCounter(b.s, "onDrawCount")
                    val session = b.q.a()
                    traceBuilder.copyOnWrite()
                    sh.TraceMessage.addSession(traceBuilder.instance, session)
                    // b.e receives the builder with all subtraces, attributes, counter and session
                    // in place.
                    b.e(traceBuilder)
                }
            }

            5 -> io.didomi.sdk.notice.ctv.a_2.Y0(b as Button)
            4 -> P6.m(b as DidomiTVSwitch)
            0 -> ComputableLiveData.b(b as ComputableLiveData<*>)
            1 -> {
                val firebaseMessaging = b as FirebaseMessaging
                // h runs only when b() on the f field returns true.
                if (firebaseMessaging.f.b()) {
                    firebaseMessaging.h()
                }
            }
            2 -> {
                b as app.telemetry.SessionMetadata.KeysHolder
                // pendingWrite is reset before the keys are taken.
                b.pendingWrite.set(null)
                var keys: Map<String, String>?
                synchronized(b) {
                    var snapshot: Map<String, String>? = null
                    if (b.keys.isMarked) {
                        snapshot = b.keys.reference.snapshot()
                        // The reference is kept and only the mark is cleared, so a second run with
                        // no new mark finds it unmarked and writes nothing.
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
            else -> {
                b as ya.PlayerWrapper
                // The wrapper's work is posted to its handler rather than run on this thread.
                b.handler.post(e0_2(10, b))
            }
        }
    }
}
