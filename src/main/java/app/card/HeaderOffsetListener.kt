package app.card

import com.google.android.material.appbar.AppBarLayout
import kotlin.math.abs

/**
 * Tracks the header offset: the poster shrinks and fades out through an interpolator,
 * while the other header views fade out linearly as the app bar collapses.
 */
internal class HeaderOffsetListener(
    private val fragment: CardFragment
) : AppBarLayout.OnOffsetChangedListener {

    override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffsetUnsafe: Int) {
        // the offset is nudged by one once after the view was recreated
        var verticalOffset = verticalOffsetUnsafe
        if (fragment.viewDestroyed) {
            verticalOffset+= 1
            fragment.viewDestroyed = false
        }


        // Falls back to 1 so that a missing app bar does not cause a division by zero below.
        val totalScrollRange: kotlin.Int = appBarLayout?.totalScrollRange ?: 1
        // abs makes the offset's sign irrelevant; for example, offset -150 with range 300 gives
        // 0.5.
        val scrollFraction = (abs(verticalOffset).toFloat() / totalScrollRange.toFloat()) // 0 to 1

        val extraPadding = fragment.posterFade.value.getInterpolation(1f - scrollFraction)

        fragment.cardHeaderView.apply {

            posterView?.apply {

                val posterShrink = 0.8f
                val posterHeight = measuredHeight.toFloat()

                // The pivot is the poster's bottom-left corner. At fraction 0.5 both scales are
                // 0.6, and at 1 they reach 0.2.
                pivotX = 0f
                scaleX = (1f - scrollFraction * posterShrink)
                pivotY = posterHeight
                scaleY = (1f - scrollFraction * posterShrink)
            }
            titleView?.alpha = (1f - scrollFraction)
            // The poster fades by the interpolated value, while the other views fade linearly.
            posterView?.alpha = extraPadding
            buttonsBar?.alpha = (1f - scrollFraction)
            priceView?.alpha = (1f - scrollFraction)
            statusView?.alpha = (1f - scrollFraction)
        }

    }
}
