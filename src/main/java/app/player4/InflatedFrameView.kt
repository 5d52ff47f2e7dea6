/*
 * Inflates a data-bound layout into this frame during construction, using the service registry as
 * the binding component, and ties the binding to visibility. When the frame becomes visible, the
 * binding receives the player view model's view state and runs at once. When the frame is hidden
 * or detached, the binding is unbound. setFullscreen shows or hides the bottom-ribbon child from
 * that layout.
 */
package app.player4

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.core.MainApplication
import com.alrelio.raltetro.R.id as ViewIds
import app.home.ServiceRegistry
import app.dialogs.setVisible

/**
 * Frame that inflates a data-bound layout into itself and binds it
 * while it is visible.
 */
abstract class InflatedFrameView(
    context: Context,
    attrs: AttributeSet?,
    layoutId: Int
) : FrameLayout(context, attrs), FullscreenControl {

    val binding: ViewDataBinding

    @get:JvmName("getLayoutId")
    val layoutId = layoutId
        get() = field

    /**
     * Lazy because the ribbon exists only after init has inflated the layout into this frame; the
     * first setFullscreen call performs the lookup.
     */
    private val fullscreenContainer: View by lazy { findViewById<View>(ViewIds.player_bottom_ribbon) }

    init {
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context), layoutId, this, true, ServiceRegistry.registry
        )
    }

    /**
     * Final, so subclasses cannot skip the unbind on detach.
     */
    final override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        binding.unbind()
    }

    final override fun onVisibilityAggregated(isVisible: Boolean) {
        super.onVisibilityAggregated(isVisible)
        if (isVisible) {
            val videoPlayerViewModel =
                MainApplication.InstanceHolder.getInstance().playerViewModel
            // 26 is the layout's data-binding variable id
            binding.setVariable(26, videoPlayerViewModel.viewState)
            // Applies the new variable now instead of waiting for the next frame.
            binding.executePendingBindings()
        } else {
            binding.unbind()
        }
    }

    override fun setFullscreen(fullscreen: Boolean) {
        fullscreenContainer.setVisible(fullscreen)
    }
}
