/*
 * Collects the text shown by Compose content in the current activity's window and in every dialog
 * still showing. Views are searched down to each Compose root, then each root's unmerged semantics
 * tree is walked parent before children, so composeText lists texts in tree order.
 */
package access

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import host.StartApp
import org.robolectric.shadows.ShadowDialog

/**
 * What the parental-control tests need beside the host: the text of Compose screens.
 */
object PinScreens {
    private fun nodes(host: StartApp): List<SemanticsNode> {
        val out = mutableListOf<SemanticsNode>()
        fun collect(node: SemanticsNode) {
            out += node
            node.children.forEach(::collect)
        }
        // Descent stops at a Compose root, because its content is read through semantics rather
        // than child views.
        fun roots(view: View): List<ViewRootForTest> = when (view) {
            is ViewRootForTest -> listOf(view)
            is ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
            else -> emptyList()
        }
        // Shown dialogs have their own windows, outside the activity's decor view, so text in a
        // dialog would be missed without them.
        val windows = listOf(host.current().window.decorView) +
            ShadowDialog.getShownDialogs().filter { it.isShowing }.map { it.window!!.decorView }
        windows.flatMap(::roots).forEach { collect(it.semanticsOwner.unmergedRootSemanticsNode) }
        return out
    }

    /** The texts of the Compose content on screen, in order. */
    fun composeText(host: StartApp): List<String> =
        nodes(host).flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
}
