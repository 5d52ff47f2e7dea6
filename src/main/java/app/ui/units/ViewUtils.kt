/*
 * Companion helpers marked @JvmStatic so Java callers can use them without an instance. They cover
 * colour blending and theme colour lookup, Glide request options, view and preference access,
 * range slicing of lists, picture-in-picture hint tracking and a media URI check. The theme colour
 * lookups follow one rule: a nonzero resourceId is loaded as a colour resource, and otherwise the
 * attribute's inline data is the colour. No state is shared between the helpers.
 */
package app.ui.units

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.view.View

import androidx.activity.trackPipAnimationHintView
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.preference.Preference
import androidx.preference.PreferenceGroup
import app.dialogs.setVisible as showIf

import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.TransitionOptions
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.google.android.material.resources.MaterialAttributes

/**
 * View, colour and list helpers. What the shrinker merged in from library classes stands in
 * ViewUtilsMergedParts.
 */
class ViewUtils(@JvmField val kind: Int) {

    companion object {

        // Blends the overlay color, with its alpha scaled by the given factor, over the background color.
        @JvmStatic
        fun layerColor(overlayAlpha: Float, backgroundColor: Int, overlayColor: Int): Int {
            // The overlay's own alpha is scaled first, for example an alpha of 255 with
            // overlayAlpha 0.5 becomes Math.round(127.5) = 128. That partly transparent overlay is
            // then composited over the background.
            return ColorUtils.compositeColors(
                ColorUtils.setAlphaComponent(overlayColor, Math.round(Color.alpha(overlayColor) * overlayAlpha)),
                backgroundColor
            )
        }

        @JvmStatic
        fun resolveColorOrDefault(context: Context, colorAttribute: Int, defaultColor: Int): Int {
            // A null result means the attribute is not set in the theme, so defaultColor is
            // returned. A resourceId of 0 means the value was an inline colour, read from data.
            return MaterialAttributes.resolve(context, colorAttribute)
                ?.run {
                    resourceId
                        .takeIf { id -> id != 0 }
                        ?.let { id -> ContextCompat.getColor(context, id) }
                        ?: run {
                            data
                        }
                }
                ?: defaultColor
        }

        @JvmStatic
        fun resolveThemeColor(theme: Int, view: View): Int {
            val context = view.context
            // Throws when the attribute cannot be resolved, and passes the view's canonical class
            // name as the component named in that failure.
            val themeValue = MaterialAttributes.resolveTypedValueOrThrow(view.context, theme, view.javaClass.canonicalName)
            val colorRes = themeValue.resourceId
            return if (colorRes != 0) {
                ContextCompat.getColor(context, colorRes)
            } else {
                themeValue.data
            }
        }

        @JvmStatic
        fun resolveThemeColorByName(context: Context, companion: Int, component: String): Int {
            // Same lookup as resolveThemeColor, but the caller supplies the component name used if
            // resolution fails.
            val themeValue = MaterialAttributes.resolveTypedValueOrThrow(context, companion, component)
            val colorRes = themeValue.resourceId
            return if (colorRes != 0) {
                ContextCompat.getColor(context, colorRes)
            } else {
                themeValue.data
            }
        }

        /**
         * Fully transparent counts as not light. Otherwise the luminance must exceed 0.5, so white
         * (1.0) is light and mid grey (about 0.22) is not.
         */
        @JvmStatic
        fun isLightColor(color: Int): Boolean =
            color != Color.TRANSPARENT && ColorUtils.calculateLuminance(color) > 0.5

        @JvmStatic
        fun <T> applyTransition(request: RequestBuilder<T>, duration: Int): RequestBuilder<T> {
            var result = request
            // A zero or negative duration returns the request unchanged, with no cross-fade.
            if (duration > 0) {
                val options = DrawableTransitionOptions.withCrossFade(duration)
                @Suppress("UNCHECKED_CAST")
                result = result.transition(options as TransitionOptions<*, in T>)
            }
            return result
        }

        // Rounds the loaded image's corners by the given radius in pixels.
        @JvmStatic
        fun <T> applyRadiusTransform(request: RequestBuilder<T>, radius: Int): RequestBuilder<T> =
            request.transform(RoundedCorners(radius))

        @JvmStatic
        fun setVisible(view: View, visible: Boolean) = view.showIf(visible)

        @JvmStatic
        fun getPreferenceAt(group: PreferenceGroup, index: Int): Preference {
            return group.getPreference(index)
        }

        @JvmStatic
        fun <T> sliceByRange(list: List<T>, rangeArgs: List<Number?>?): List<T> {
            // A null or empty argument list returns the input list itself, not a copy.
            if (list.isEmpty() || rangeArgs.isNullOrEmpty()) return list

            val size = list.size
            // A negative start counts from the end: with size 5 and arguments [-2], start is 3 and
            // end is 5, giving the last two items. A missing end means the end of the list.
            var start = (rangeArgs[0] as Number).toInt()
            if (start < 0) start = maxOf(0, start + size)

            var end = if (rangeArgs.size > 1) (rangeArgs[1] as Number).toInt() else size
            // An end still negative after adding size, such as -10 with size 5, is raised to start
            // below, so the result is empty.
            if (end < 0) end += size

            if (start > size) start = size
            if (end > size) end = size
            if (end < start) end = start

            // subList returns a view backed by the input list rather than a new list.
            return list.subList(start, end)
        }

        // Tracks [view]'s position on screen as the activity's picture-in-picture source hint.
        @JvmStatic
        suspend fun observeViewInActivity(activity: Activity, view: View) {
            // Declared suspend, so it can only be called from a coroutine.
            activity.trackPipAnimationHintView(view)
        }

        @JvmStatic
        fun isMediaStoreUri(uri: Uri?): Boolean {
            // Requires both the content scheme and the authority "media", so other content
            // providers return false.
            return uri?.scheme == "content" && uri.authority == "media"
        }

    }
}
