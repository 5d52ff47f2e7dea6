/*
 * Stand-in for androidx.mediarouter's route button (no registry here serves androidx.mediarouter):
 * the menu's action provider that makes the button, the button, the factory of its dialogs and the
 * route chooser. A click shows the chooser of the routes that match the button's selector or, with
 * such a route selected, the controller dialog fragment that the dialog factory makes. Only the
 * members the app and the Cast stand-in's CastButtonFactory call.
 */
package androidx.mediarouter.app

import android.app.Dialog
import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import androidx.core.view.ActionProvider
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.mediarouter.media.MediaRouteSelector
import androidx.mediarouter.media.MediaRouter

open class MediaRouteDialogFactory {
    open fun onCreateChooserDialogFragment() = MediaRouteChooserDialogFragment()

    open fun onCreateControllerDialogFragment() = MediaRouteControllerDialogFragment()
}

open class MediaRouteButton(context: Context) : View(context) {
    var routeSelector: MediaRouteSelector = MediaRouteSelector.Builder().build()
    var dialogFactory = MediaRouteDialogFactory()

    init {
        isClickable = true
        contentDescription = "Cast button" // what a screen reader, and a user's script, names it by
        minimumWidth = (48 * resources.displayMetrics.density).toInt()
        minimumHeight = minimumWidth
    }

    /** The button's own size (a toolbar's action view), not all the room the toolbar offers. */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) =
        setMeasuredDimension(resolveSize(suggestedMinimumWidth, widthMeasureSpec), resolveSize(suggestedMinimumHeight, heightMeasureSpec))

    override fun performClick(): Boolean {
        super.performClick()
        return showDialog()
    }

    /** The chooser while no route of the selector is selected, else the selected route's controller. */
    fun showDialog(): Boolean {
        var activity = context
        while (activity !is FragmentActivity) activity = (activity as? ContextWrapper)?.baseContext ?: return false
        val selected = MediaRouter.getInstance(context).selectedRoute
        if (selected.isDefault || !selected.matchesSelector(routeSelector)) {
            dialogFactory.onCreateChooserDialogFragment().also { it.routeSelector = routeSelector }
                .show(activity.supportFragmentManager, "MediaRouteChooserDialogFragment")
        } else {
            dialogFactory.onCreateControllerDialogFragment()
                .show(activity.supportFragmentManager, "MediaRouteControllerDialogFragment")
        }
        return true
    }
}

/** Named in a menu item's actionProviderClass: its action view is a route button. */
open class MediaRouteActionProvider(context: Context) : ActionProvider(context) {
    var routeSelector: MediaRouteSelector = MediaRouteSelector.Builder().build()
        set(value) {
            field = value
            button?.routeSelector = value
        }
    var dialogFactory = MediaRouteDialogFactory()
    private var button: MediaRouteButton? = null

    override fun onCreateActionView(): View = MediaRouteButton(context).also {
        it.routeSelector = routeSelector
        it.dialogFactory = dialogFactory
        button = it
    }
}

/** Lists the routes that match the selector by name (or says that none is available); picking one selects it and closes the chooser. */
open class MediaRouteChooserDialog(context: Context, private val selector: MediaRouteSelector) : AppCompatDialog(context) {
    private val router = MediaRouter.getInstance(context)
    private val list = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
    private val callback = object : MediaRouter.Callback() {
        override fun onRouteAdded(router: MediaRouter, route: MediaRouter.RouteInfo) = refreshRoutes()
        override fun onRouteChanged(router: MediaRouter, route: MediaRouter.RouteInfo) = refreshRoutes()
        override fun onRouteRemoved(router: MediaRouter, route: MediaRouter.RouteInfo) = refreshRoutes()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(list)
        refreshRoutes()
    }

    override fun onStart() {
        super.onStart()
        router.addCallback(selector, callback)
    }

    override fun onStop() {
        router.removeCallback(callback)
        super.onStop()
    }

    fun refreshRoutes() {
        list.removeAllViews()
        for (route in router.routes.filter { !it.isDefault && it.matchesSelector(selector) }) {
            list.addView(TextView(context).apply {
                text = route.name
                setOnClickListener { route.select(); dismiss() }
            })
        }
        // none on the network: the library's chooser says so
        if (list.childCount == 0) list.addView(TextView(context).apply { text = "No devices available" })
    }
}

open class MediaRouteChooserDialogFragment : DialogFragment() {
    var routeSelector: MediaRouteSelector = MediaRouteSelector.Builder().build()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = MediaRouteChooserDialog(requireContext(), routeSelector)
}
