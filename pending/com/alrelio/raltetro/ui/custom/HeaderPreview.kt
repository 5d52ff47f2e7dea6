package com.alrelio.raltetro.ui.custom

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import binding.AppBindingComponent
import app.core.MainApplication
import f6.a_2
import f6.j_2
import f6.o_2
import com.alrelio.raltetro.R.dimen as DimensionResources
import app.resources11.LayoutIds
import app.resources11.ResourceIds
import androidx.databinding.DataBindingUtil as g_2
import androidx.databinding.ViewDataBinding as m_2

class HeaderPreview(context: Context, attributeSet: AttributeSet) : FrameLayout(context, attributeSet) {
    companion object {
        const val DEFAULT_STATE = 0
    }
    private var expanded = false
    val binding: m_2
    /**
     * Found through rootView, so the first access must happen while the view is inside the
     * hierarchy that holds the container. The result is then cached.
     */
    private val fragmentContainer by lazy { rootView.findViewById<ConstraintLayout>(ResourceIds.fragmentContainer) }
    /**
     * Read once on first use and kept for the life of the view.
     */
    private val headerHeight by lazy { resources.getDimension(DimensionResources.headerHeight) }

    init {
        binding = g_2.inflate(LayoutInflater.from(context), LayoutIds.header_detail_layout, this, true, AppBindingComponent)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The binding is released on detach. A later visible state binds it again in
        // onVisibilityAggregated.
        binding.unbind()
    }

    override fun onVisibilityAggregated(isVisible: Boolean) {
        super.onVisibilityAggregated(isVisible)

        // Binds the shared player state while visible, releases the binding otherwise
        with(this@HeaderPreview.binding) {
            when (isVisible) {
                true -> {
                    // Variable 26 is set before o() runs, on every change to visible.
                    E(26, MainApplication.getInstance().viewModels().playerViewModel)
                    o()
                }

                false -> G()
            }
        }
    }

    fun setExpanded(expand: Boolean) {
        // Ends the transitions still running on this view
        o_2.c.remove(this)
        val runningTransitions = o_2.b().get(this) as ArrayList<*>?
        if (runningTransitions != null && !runningTransitions.isEmpty()) {
            // Iterates over a copy so that changes made to the shared list while ending
            // transitions do not disturb the loop.
            val transitions = ArrayList(runningTransitions)
            // Walks backwards, so the most recently added transition is ended first.
            for (i in transitions.size - 1 downTo 0) {
                (transitions[i] as j_2).r(this)
            }
        }
        // Both branches differ only in the header value: headerHeight when expanding, 0 when
        // collapsing.
        if (expand) {
            ConstraintSet().also { set ->
                set.g(fragmentContainer)
                set.k(ResourceIds.header).e.f0 = headerHeight
                o_2.a(this, a_2().apply {
                    X(100L)
                })
                set.b(fragmentContainer)
            }
        } else {
            ConstraintSet().also { set ->
                set.g(fragmentContainer)
                set.k(ResourceIds.header).e.f0 = 0f
                o_2.a(this, a_2().apply {
                    X(100L)
                })
                set.b(fragmentContainer)
            }
        }

        expanded = expand
    }
}
