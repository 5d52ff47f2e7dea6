package access

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.recyclerview.widget.RecyclerView
import host.StartApp
import org.robolectric.shadows.ShadowDialog

/**
 * What the parental-control tests need beside the host: taps on preference rows that may lie
 * below the fold, and the text, typing and taps of Compose screens.
 */
object PinScreens {
    private fun <T : View> views(view: View, type: Class<T>): List<T> = when {
        !view.isShown -> emptyList()
        type.isInstance(view) -> listOf(type.cast(view))
        view is ViewGroup -> (0 until view.childCount).flatMap { views(view.getChildAt(it), type) }
        else -> emptyList()
    }

    /** Taps the row that shows [text], scrolling the lists down until it shows. */
    fun tapRow(host: StartApp, text: String) {
        repeat(10) {
            val root = host.current().window.decorView
            for (label in views(root, TextView::class.java).filter { it.text.toString() == text }) {
                var row: View = label
                while (!row.isClickable && row.parent is View && row.parent !is RecyclerView) row = row.parent as View
                if (row.isClickable) {
                    row.performClick()
                    host.act("wait")
                    return
                }
            }
            views(root, RecyclerView::class.java).forEach { it.scrollBy(0, 300) }
            host.act("wait")
        }
        throw IllegalArgumentException("No row $text")
    }

    private fun nodes(host: StartApp): List<SemanticsNode> {
        val out = mutableListOf<SemanticsNode>()
        fun collect(node: SemanticsNode) {
            out += node
            node.children.forEach(::collect)
        }
        fun roots(view: View): List<ViewRootForTest> = when (view) {
            is ViewRootForTest -> listOf(view)
            is ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
            else -> emptyList()
        }
        val windows = listOf(host.current().window.decorView) +
            ShadowDialog.getShownDialogs().filter { it.isShowing }.map { it.window!!.decorView }
        windows.flatMap(::roots).forEach { collect(it.semanticsOwner.unmergedRootSemanticsNode) }
        return out
    }

    /** The texts of the Compose content on screen, in order. */
    fun composeText(host: StartApp): List<String> =
        nodes(host).flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    /** Types [text] into the [index]th Compose text field on screen. */
    fun typeText(host: StartApp, index: Int, text: String) {
        val field = nodes(host).filter { it.config.getOrNull(SemanticsActions.SetText) != null }[index]
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        host.act("wait")
    }

    /** Clicks the Compose element that shows [text] (or the nearest clickable one around it). */
    fun tapText(host: StartApp, text: String) {
        var node: SemanticsNode? = nodes(host).firstOrNull { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }
            ?: throw IllegalArgumentException("No text $text")
        while (node != null && node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
        node!!.config[SemanticsActions.OnClick].action!!.invoke()
        host.act("wait")
    }
}
