/*
 * Stand-in for the uigestures gesture-recognizer library (it.sephiroth.android.library.uigestures),
 * which no registry here serves. Recognizers read a view's MotionEvents and report to their
 * action listener: taps (a number of taps, each within the tap timeout), horizontal or vertical
 * swipes, and pans; a recognizer may wait for another one to fail first. Only the members the app
 * calls.
 */
package it.sephiroth.android.library.uigestures

import android.content.Context
import android.graphics.PointF
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.ViewConfiguration
import kotlin.math.abs

/** Holds the recognizers of one view; the view hands each MotionEvent to every one of them. */
class UIGestureRecognizerDelegate {
    val recognizers: MutableList<UIGestureRecognizer> = ArrayList()
}

abstract class UIGestureRecognizer(context: Context) {
    enum class State { Possible, Began, Changed, Ended, Failed, Cancelled }

    var tag: String? = null
    var actionListener: ((UIGestureRecognizer) -> Unit)? = null
    var delegate: UIGestureRecognizerDelegate? = null
    var cancelsTouchesInView = true
    var state: State = State.Possible
        protected set

    /** Where the gesture started. */
    val downLocation = PointF()
    private val currentLocation = PointF()

    /** The recognizers that wait for this one to fail before they report. */
    val failureDependents: MutableList<UIGestureRecognizer> = ArrayList()

    /** The recognizer that must fail before this one reports. */
    var requireFailureOf: UIGestureRecognizer? = null
        set(value) {
            field = value
            value?.failureDependents?.add(this)
        }

    protected val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    protected val handler = Handler(Looper.getMainLooper())
    private var pendingFire = false
    private var ignoreUntilDown = false
    private var downTime = 0L

    fun currentLocationX(): Float = currentLocation.x
    fun currentLocationY(): Float = currentLocation.y

    protected val elapsedSinceDown: Long get() = SystemClock.uptimeMillis() - downTime
    protected val movedX: Float get() = currentLocation.x - downLocation.x
    protected val movedY: Float get() = currentLocation.y - downLocation.y

    /** Takes one event; true when the event belongs to a gesture this recognizer follows. */
    fun onTouchEvent(event: MotionEvent): Boolean {
        currentLocation.set(event.x, event.y)
        if (event.actionMasked == MotionEvent.ACTION_DOWN) {
            ignoreUntilDown = false
            if (state != State.Possible && !pendingFire) state = State.Possible
            downTime = SystemClock.uptimeMillis()
        }
        if (ignoreUntilDown) return false
        return handle(event)
    }

    /** The recognizer's own reading of an event. */
    protected abstract fun handle(event: MotionEvent): Boolean

    /** Moves to a continuous state (Began, Changed) and reports it. */
    protected fun report(newState: State) {
        state = newState
        actionListener?.invoke(this)
    }

    /** The gesture is recognized: reported now, or once the required recognizer has failed. */
    protected fun recognized() {
        state = State.Ended
        val required = requireFailureOf
        if (required != null && required.state != State.Failed && required.isTracking()) pendingFire = true
        else actionListener?.invoke(this)
        failureDependents.forEach { it.onRequiredRecognized() }
    }

    protected fun failed() {
        if (state == State.Failed) return
        state = State.Failed
        failureDependents.forEach { it.onRequiredFailed() }
    }

    protected fun cancelled() {
        state = State.Cancelled
        failureDependents.forEach { it.onRequiredFailed() }
    }

    /** Whether a gesture is under way that may still be recognized. */
    protected open fun isTracking(): Boolean = state == State.Possible || state == State.Began || state == State.Changed

    /** Whether the required recognizer, if any, lets this one report now. */
    protected fun requirementMet(): Boolean = requireFailureOf?.let { it.state == State.Failed || !it.isTracking() } ?: true

    private fun onRequiredFailed() {
        if (pendingFire) {
            pendingFire = false
            actionListener?.invoke(this)
        }
    }

    private fun onRequiredRecognized() {
        pendingFire = false
        state = State.Failed
        ignoreUntilDown = true
    }

    companion object {
        /** The longest wait between the taps of one gesture. */
        val DEFAULT_TAP_TIMEOUT: Long = ViewConfiguration.getDoubleTapTimeout().toLong()
    }
}

/** Recognizes a number of taps, each following the last within the tap timeout. */
class UITapGestureRecognizer(context: Context) : UIGestureRecognizer(context) {
    var tapsRequired = 1
    var tapTimeout = DEFAULT_TAP_TIMEOUT
    private var taps = 0
    private var tracking = false
    private val timeout = Runnable { if (tracking) { tracking = false; taps = 0; failed() } }

    override fun isTracking(): Boolean = tracking

    override fun handle(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                if (!tracking) { taps = 0; downLocation.set(event.x, event.y) }
                tracking = true
                handler.removeCallbacks(timeout)
                handler.postDelayed(timeout, tapTimeout)
            }
            MotionEvent.ACTION_MOVE -> if (tracking && (abs(movedX) > touchSlop || abs(movedY) > touchSlop)) stop { failed() }
            MotionEvent.ACTION_UP -> if (tracking) {
                if (++taps >= tapsRequired) stop { recognized() }
                else { handler.removeCallbacks(timeout); handler.postDelayed(timeout, tapTimeout) }
            }
            MotionEvent.ACTION_CANCEL -> if (tracking) stop { cancelled() }
        }
        return tracking || state == State.Ended
    }

    private fun stop(then: () -> Unit) {
        tracking = false
        taps = 0
        handler.removeCallbacks(timeout)
        then()
    }
}

/** Recognizes a quick stroke in one of the allowed directions. */
class UISwipeGestureRecognizer(context: Context) : UIGestureRecognizer(context) {
    var direction = DIRECTION_LEFT or DIRECTION_RIGHT
    private val minVelocity = ViewConfiguration.get(context).scaledMinimumFlingVelocity
    private var tracking = false

    override fun isTracking(): Boolean = tracking

    override fun handle(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> { downLocation.set(event.x, event.y); tracking = true }
            MotionEvent.ACTION_MOVE -> if (tracking) {
                // A slow stroke or one along a direction not allowed is no swipe.
                val moved = abs(movedX) > touchSlop || abs(movedY) > touchSlop
                if ((moved && directionOf() and direction == 0) || elapsedSinceDown > MAX_DURATION) { tracking = false; failed() }
            }
            MotionEvent.ACTION_UP -> if (tracking) {
                tracking = false
                val distance = maxOf(abs(movedX), abs(movedY))
                val velocity = distance * 1000f / maxOf(elapsedSinceDown, 1L)
                if (distance > touchSlop * 2 && velocity >= minVelocity && directionOf() and direction != 0) recognized() else failed()
            }
            MotionEvent.ACTION_CANCEL -> if (tracking) { tracking = false; cancelled() }
        }
        return tracking || state == State.Ended
    }

    private fun directionOf(): Int =
        if (abs(movedX) >= abs(movedY)) (if (movedX > 0) DIRECTION_RIGHT else DIRECTION_LEFT)
        else (if (movedY > 0) DIRECTION_DOWN else DIRECTION_UP)

    companion object {
        const val DIRECTION_UP = 1
        const val DIRECTION_LEFT = 2
        const val DIRECTION_RIGHT = 4
        const val DIRECTION_DOWN = 8
        private const val MAX_DURATION = 400L
    }
}

/** Recognizes a drag: Began once the finger has moved, Changed on each move, Ended when lifted. */
class UIPanGestureRecognizer(context: Context) : UIGestureRecognizer(context) {
    private var down = false

    override fun handle(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> { downLocation.set(event.x, event.y); down = true }
            MotionEvent.ACTION_MOVE -> if (down) {
                if (state == State.Began || state == State.Changed) report(State.Changed)
                else if (state == State.Possible && requirementMet() && (abs(movedX) > touchSlop || abs(movedY) > touchSlop)) report(State.Began)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                down = false
                if (state == State.Began || state == State.Changed) {
                    report(if (event.actionMasked == MotionEvent.ACTION_UP) State.Ended else State.Cancelled)
                } else if (state == State.Possible) failed()
            }
        }
        return state == State.Began || state == State.Changed
    }
}
