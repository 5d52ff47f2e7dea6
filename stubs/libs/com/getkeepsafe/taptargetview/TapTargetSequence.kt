/*
 * Stand-in for TapTargetView's TapTargetSequence (com.getkeepsafe.taptargetview), which no registry
 * here serves: only the members the app calls. It shows its targets one after another through
 * TapTargetView and tells the listener of each step.
 */
package com.getkeepsafe.taptargetview

import android.app.Activity

class TapTargetSequence(private val activity: Activity) {

    interface Listener {
        fun onSequenceFinish()
        fun onSequenceStep(lastTarget: TapTarget, targetClicked: Boolean)
        fun onSequenceCanceled(lastTarget: TapTarget)
    }

    private val targets = ArrayDeque<TapTarget>()
    private var continueOnCancel = false
    private var listener: Listener? = null

    fun targets(targets: List<TapTarget>): TapTargetSequence = apply { this.targets.addAll(targets) }

    fun continueOnCancel(status: Boolean): TapTargetSequence = apply { continueOnCancel = status }

    fun listener(listener: Listener?): TapTargetSequence = apply { this.listener = listener }

    fun start() = showNext()

    private fun showNext() {
        val target = targets.removeFirstOrNull() ?: return run { listener?.onSequenceFinish() }
        TapTargetView.showFor(activity, target, object : TapTargetView.Listener() {
            override fun onTargetDismissed(view: TapTargetView?, userInitiated: Boolean) {
                listener?.onSequenceStep(target, userInitiated)
                showNext()
            }
        })
    }
}
