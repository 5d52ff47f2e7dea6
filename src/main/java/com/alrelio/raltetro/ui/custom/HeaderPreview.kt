/*
 * Hosts a data-bound header layout and slides a header inside the surrounding fragment container.
 * The binding carries the player view model only while the view is effectively visible, and it is
 * released when the view is hidden or leaves the window. setExpanded animates the header's
 * vertical translation between 0 and headerHeight over 100 ms and records the new state for
 * isExpanded. The container is looked up from the root view on first use and then cached, so it
 * reflects the hierarchy present at that moment.
 */
package com.alrelio.raltetro.ui.custom

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import app.home.ServiceRegistry
import app.core.MainApplication
import androidx.transition.ChangeTransform
import androidx.transition.TransitionManager
import com.alrelio.raltetro.R.dimen as DimensionResources
import app.resources11.LayoutIds
import app.resources11.ResourceIds
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

class HeaderPreview(context: Context, attributeSet: AttributeSet) : FrameLayout(context, attributeSet) {
    companion object {
        const val DEFAULT_STATE = 0
    }
    private var expanded = false
    val isExpanded: Boolean get() = expanded
    val binding: ViewDataBinding
    private val fragmentContainer by lazy { rootView.findViewById<ConstraintLayout>(ResourceIds.fragmentContainer) }
    private val headerHeight by lazy { resources.getDimension(DimensionResources.headerHeight) }

    init {
        // Inflated straight into this frame (attach is true), with the registry as the binding
        // component.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), LayoutIds.header_detail_layout, this, true, ServiceRegistry.registry)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        binding.unbind()
    }

    override fun onVisibilityAggregated(isVisible: Boolean) {
        super.onVisibilityAggregated(isVisible)

        // Binds the shared player state while visible, releases the binding otherwise
        with(this@HeaderPreview.binding) {
            when (isVisible) {
                true -> {
                    // Sets variable 26 to the application's player view model, then runs the
                    // pending bindings now rather than on the next frame.
                    setVariable(26, MainApplication.getInstance().viewModels().playerViewModel)
                    executePendingBindings()
                }

                false -> unbind()
            }
        }
    }

    fun setExpanded(expand: Boolean) {
        // Ends the transitions still running on the container, the most recently added first
        TransitionManager.endTransitions(fragmentContainer)
        if (expand) {
            // Cloning the container's current constraints means only the header translation
            // differs when applied. The transition must begin before applyTo, or the change is not
            // animated.
            ConstraintSet().also { set ->
                set.clone(fragmentContainer)
                set.setTranslationY(ResourceIds.header, headerHeight)
                TransitionManager.beginDelayedTransition(fragmentContainer, ChangeTransform().apply {
                    duration = 100L
                })
                set.applyTo(fragmentContainer)
            }
        } else {
            ConstraintSet().also { set ->
                set.clone(fragmentContainer)
                set.setTranslationY(ResourceIds.header, 0f)
                TransitionManager.beginDelayedTransition(fragmentContainer, ChangeTransform().apply {
                    duration = 100L
                })
                set.applyTo(fragmentContainer)
            }
        }

        // Set at once, so isExpanded reports the target state even while the animation is still
        // running.
        expanded = expand
    }
}
