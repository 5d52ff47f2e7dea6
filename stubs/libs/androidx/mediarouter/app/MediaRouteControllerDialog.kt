/*
 * Stand-in for androidx.mediarouter's controller dialog (no registry here serves androidx.mediarouter):
 * the dialog shown for the selected route, with the route's name, a main control area, the media
 * control view that a subclass supplies and a button that stops casting (unselects the route), and
 * the dialog fragment that shows it. The two areas carry
 * the app's ids mr_media_main_control and mr_dialog_area. Only the members the app calls.
 */
package androidx.mediarouter.app

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import androidx.fragment.app.DialogFragment
import androidx.mediarouter.media.MediaRouter

open class MediaRouteControllerDialog(context: Context) : AppCompatDialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val router = MediaRouter.getInstance(context)
        val root = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        val mainControl = LinearLayout(context).apply {
            id = idOf("mr_media_main_control")
            addView(TextView(context).apply { text = router.selectedRoute.name })
        }
        val area = FrameLayout(context).apply { id = idOf("mr_dialog_area") }
        root.addView(mainControl)
        root.addView(area)
        root.addView(android.widget.Button(context).apply {
            text = "Stop casting"
            setOnClickListener { router.unselect(MediaRouter.UNSELECT_REASON_STOPPED); dismiss() }
        })
        setContentView(root)
        onCreateMediaControlView(savedInstanceState)?.let { area.addView(it) }
    }

    /** The view of the media controls of the selected route; null shows none. */
    open fun onCreateMediaControlView(savedInstanceState: Bundle?): View? = null

    private fun idOf(name: String) = context.resources.getIdentifier(name, "id", context.packageName)
}

open class MediaRouteControllerDialogFragment : DialogFragment() {

    open fun onCreateControllerDialog(context: Context, savedInstanceState: Bundle?): MediaRouteControllerDialog =
        MediaRouteControllerDialog(context)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        onCreateControllerDialog(requireContext(), savedInstanceState)
}
