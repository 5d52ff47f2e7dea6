/*
 * Inflates the data-binding layout named by the view's layout attribute as its own child, using
 * the registry component, then fills three binding variables from the registry, the activity's
 * PlaybackViewModel and the application's player view state, and ties the binding's lifecycle to
 * the hosting activity.
 */
package com.alrelio.raltetro.ui.player.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.lifecycle.ViewModelProvider
import app.core.MainApplication
import app.home.ServiceRegistry
import app.player3.PlaybackViewModel
import com.alrelio.raltetro.R.styleable as StyleableIds
import app.ui.clicks.findFragmentActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

class PlayerPanelView : FrameLayout {
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // Stays 0 when there are no attributes or the layout attribute is absent; nothing is
        // inflated then.
        var layoutId = 0
        if (attrs != null) {
            val styleable = StyleableIds.PlayerPanelView
            val typedArray = context.obtainStyledAttributes(attrs, styleable, 0, 0)
            layoutId = typedArray.getResourceId(StyleableIds.PlayerPanelView_layout, 0)
            typedArray.recycle()
        }
        // Runs even when nothing is inflated; the !! throws if the view is not hosted in a
        // FragmentActivity.
        val activity = this.findFragmentActivity()!!
        val component = ServiceRegistry.registry
        if (layoutId != 0) DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(context), layoutId, this, true, component).apply {
            // Scoped to the activity, so every panel in that activity shares one PlaybackViewModel
            // instance.
            val viewModel = ViewModelProvider(activity).get(PlaybackViewModel::class.java)
            setVariable(12, component.visibilityBinder())
            setVariable(24, viewModel)
            val application = MainApplication.Companion.instance
            val overviewViewModel = application.playerViewModel.viewState
            setVariable(26, overviewViewModel)
        }.setLifecycleOwner(activity)
    }
}
