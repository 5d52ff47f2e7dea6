/*
 * Draws a sticky section header over a RecyclerView after its items are drawn. On each pass it
 * walks back from the first visible child to the nearest position the TrackAdapter reports as a
 * header. It then inflates and measures a new header view showing that item's displayName. It
 * paints the view at the top edge, or pushes it upward when the next header row reaches its
 * bottom.
 */
package app.resources3

import android.graphics.Canvas
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import app.trackselect.TrackAdapter
import com.alrelio.raltetro.R.dimen as ResDimen
import com.alrelio.raltetro.R.id as ResId

internal class HeaderItemDecoration(val adapter: TrackAdapter) : RecyclerView.ItemDecoration() {
    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)
        val topChild = parent.getChildAt(0) ?: return
        val topChildPosition = parent.getChildAdapterPosition(topChild)
        if (topChildPosition == RecyclerView.NO_POSITION) {
            return
        }
        val ctx = parent.context
        // walk back to the header above the top child, falling back to the first item
        var previousHeaderPosition = topChildPosition
        while (!adapter.isHeaderPosition(previousHeaderPosition)) {
            if (--previousHeaderPosition < 0) {
                previousHeaderPosition = 0
                break
            }
        }
        val header = LayoutInflater.from(ctx).inflate(LayoutIds.player_track_popup_header, parent, false)
        header.findViewById<TextView>(ResId.name).text = adapter.getTracks()[previousHeaderPosition].displayName
        ViewCompat.setElevation(header, ctx.resources.getDimension(ResDimen.app_bar_elevation))
        val widthSpec = View.MeasureSpec.makeMeasureSpec(parent.width, View.MeasureSpec.EXACTLY)
        val heightSpec = View.MeasureSpec.makeMeasureSpec(parent.height, View.MeasureSpec.UNSPECIFIED)
        val childWidth = ViewGroup.getChildMeasureSpec(
            widthSpec,
            parent.paddingLeft + parent.paddingRight,
            header.layoutParams.width
        )
        val childHeight = ViewGroup.getChildMeasureSpec(
            heightSpec,
            parent.paddingTop + parent.paddingBottom,
            header.layoutParams.height
        )
        header.measure(childWidth, childHeight)
        // The header is laid out at the origin, so header.bottom equals its measured height and
        // serves as the line the next row is tested against.
        header.layout(0, 0, header.measuredWidth, header.measuredHeight)
        val left = 0
        val top = 0
        val bottomOfHeader = top + header.bottom
        val childCount = parent.childCount
        var nextHeader: View? = null
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            // This picks the first child that straddles the pinned header's bottom edge; when no
            // child does, nothing is drawn for this frame.
            if (child.bottom > bottomOfHeader && child.top <= bottomOfHeader) {
                nextHeader = child
                break
            }
        }
        if (nextHeader == null) {
            return
        }
        // When that child is a header, the pinned one is placed its own height above the child's
        // top. For example, a 48 px header over a child whose top is 30 is drawn at -18, so it
        // slides out as the next header arrives.
        if (adapter.isHeaderPosition(parent.getChildAdapterPosition(nextHeader))) {
            c.save()
            c.translate(left.toFloat(), (top + nextHeader.top - header.height).toFloat())
            header.draw(c)
            c.restore()
        } else {
            c.save()
            c.translate(left.toFloat(), top.toFloat())
            header.draw(c)
            c.restore()
        }
    }
}
