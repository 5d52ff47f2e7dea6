package com.alrelio.raltetro.ui.common

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout

/**
 * CoordinatorLayout would capture touches even when the scroll is impossible
 * because the RecyclerView's underlying adapter is empty or all its items are visible.
 * We need to block nested scrolling and touches in that case.
 */
class AppBarLayoutBehaviorForEmptyRecyclerView constructor(
    context: Context,
    attrs: AttributeSet,
) : AppBarLayout.Behavior(context, attrs) {

    private var canScroll = false

    override fun onStartNestedScroll(
        parent: CoordinatorLayout,
        child: AppBarLayout,
        directTargetChild: View,
        target: View,
        axes: Int,
        type: Int,
    ): Boolean {
        // Scrolling is allowed only if there are items and the last one is not fully visible. With
        // 5 items and last fully visible position 4, 4 < 4 is false, so it is blocked. With
        // position 2 it is allowed. Non-RecyclerView targets are always allowed.
        canScroll = if (target is RecyclerView) {
            val itemCount = target.adapter?.itemCount ?: 0
            // A layout manager that is not a LinearLayoutManager counts as position 0, so any list
            // with two or more items is treated as scrollable.
            val lastCompletelyVisible = (target.layoutManager as? LinearLayoutManager)
                ?.findLastCompletelyVisibleItemPosition()
                ?: 0
            itemCount > 0 && lastCompletelyVisible < itemCount - 1
        } else {
            true
        }
        return canScroll && super.onStartNestedScroll(parent, child, directTargetChild, target, axes, type)
    }

    override fun onStopNestedScroll(parent: CoordinatorLayout, child: AppBarLayout, target: View) {
        // Intentionally does not call super.
    }

    /**
     * Uses the value from the most recent onStartNestedScroll. Before any nested scroll it is
     * false, so touches are not intercepted.
     */
    override fun onInterceptTouchEvent(parent: CoordinatorLayout, child: AppBarLayout, ev: MotionEvent): Boolean {
        return canScroll && super.onInterceptTouchEvent(parent, child, ev)
    }
}
