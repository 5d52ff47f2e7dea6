package app.cast

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import androidx.annotation.AttrRes
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.core.graphics.drawable.DrawableCompat
import com.google.android.gms.cast.MediaMetadata

/**
 * The cast utilities.
 */
object CastUtils {

    /**
     * Create a tinted [Drawable] by a custom color or color state list.
     *
     * @param context The hosting context.
     * @param drawableId The drawable resource id.
     * @param tintStateList The tint state list resource id.
     * @param attrForTintStateList Alternative attribute for tint state list.
     * @param tintColor The tinted color.
     *
     * @return The tinted [Drawable].
     */
    fun tintedDrawable(
        context: Context?,
        @DrawableRes drawableId: Int,
        @ColorRes tintStateList: Int,
        @AttrRes attrForTintStateList: Int,
        @ColorRes tintColor: Int
    ): Drawable? {
        // Returns null when context is null or the drawable cannot be loaded.
        return context?.let {
            // Mutated so that tinting does not affect other drawables that share the same loaded
            // state.
            ContextCompat.getDrawable(it, drawableId)?.mutate()?.let { drawable ->
                DrawableCompat.wrap(drawable).apply {
                    // SRC_IN keeps the drawable's alpha and replaces its colour.
                    DrawableCompat.setTintMode(this, PorterDuff.Mode.SRC_IN)

                    // A tint state list resource wins, then the attribute, then tintColor. Built
                    // lists use the tint when enabled and the tint at alpha 128 when disabled.
                    val colorStateList =
                        if (tintStateList == Resources.ID_NULL) {
                            /* Extract the tint color, this can be defined as attribute or color resource. */

                            val tint =
                                if (attrForTintStateList == Resources.ID_NULL) {
                                    ContextCompat.getColor(it, tintColor)
                                } else {
                                    // Only index 0 is read; an unresolved attribute yields colour
                                    // 0.
                                    IntArray(3) { attrForTintStateList }.let { attrs ->
                                        it.obtainStyledAttributes(attrs).let { styledAttributes ->
                                            styledAttributes.getColor(0, 0).also {
                                                /* Recycle the style attributes. */

                                                styledAttributes.recycle()
                                            }
                                        }
                                    }
                                }

                            /* Create a tint color state list. */

                            intArrayOf(tint, ColorUtils.setAlphaComponent(tint, 128)).let { colors ->
                                ColorStateList(
                                    arrayOf(
                                        intArrayOf(android.R.attr.state_enabled),
                                        intArrayOf(-android.R.attr.state_enabled)
                                    ),
                                    colors
                                )
                            }
                        } else {
                            // If this is null, setTintList removes any tint.
                            ContextCompat.getColorStateList(it, tintStateList)
                        }

                    DrawableCompat.setTintList(this, colorStateList)
                }
            }
        }
    }

    /**
     * Get the custom metadata by pre-defined key.
     *
     * @param info The binded metadata.
     * @param key The metadata key.
     *
     * @return The number representation of the custom metadata when available,
     *  or `null` when not available.
     */
    fun getMetadataNumber(info: MediaMetadata, key: String): Number? {
        val params = info

        val intValue = params.getInt(key)
        // Only positive values count; zero or negative falls through to the double read.
        if (intValue > 0) return intValue

        val doubleValue = params.getDouble(key)
        if (doubleValue > 0.0) return doubleValue

        // Zero, negative and absent values all give null, so callers cannot tell them apart.
        return null
    }

    /**
     * Convert a [Number] into [Long] value.
     *
     * @param value The value to convert.
     *
     * @return The converted [Long].
     */
    fun toLong(value: Number?): Long {
        // Doubles are truncated toward zero, so 1500.9 becomes 1500. Null and any other Number
        // type give 0.
        return when(value) {
            is Int -> value.toLong()
            is Long -> value
            is Double -> value.toLong()
            else -> 0L
        }
    }
}
