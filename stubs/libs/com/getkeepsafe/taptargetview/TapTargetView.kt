/*
 * Stand-in for TapTargetView (com.getkeepsafe.taptargetview), which no registry here serves: only
 * the members the app calls. It shows the target's title as a plain full-window overlay; a tap
 * dismisses it and tells the listener.
 */
package com.getkeepsafe.taptargetview

import android.app.Activity
import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

class TapTargetView(activity: Activity, val target: TapTarget, private val listener: Listener?) : FrameLayout(activity) {

    open class Listener {
        open fun onTargetClick(view: TapTargetView) {
            view.dismiss(true)
        }

        open fun onTargetDismissed(view: TapTargetView?, userInitiated: Boolean) {}
    }

    init {
        setBackgroundColor(0xCC000000.toInt())
        addView(TextView(activity).apply {
            text = target.title
            setTextColor(Color.WHITE)
            gravity = Gravity.CENTER
        }, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        setOnClickListener { listener?.onTargetClick(this) ?: dismiss(true) }
    }

    fun dismiss(userInitiated: Boolean) {
        (parent as? ViewGroup)?.removeView(this)
        listener?.onTargetDismissed(this, userInitiated)
    }

    companion object {
        @JvmStatic
        fun showFor(activity: Activity, target: TapTarget, listener: Listener?): TapTargetView {
            val view = TapTargetView(activity, target, listener)
            (activity.window.decorView as ViewGroup).addView(
                view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            )
            return view
        }
    }
}
