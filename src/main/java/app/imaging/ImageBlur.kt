package app.imaging

import com.bumptech.glide.RequestBuilder
import jp.wasabeef.glide.transformations.BlurTransformation

/**
 * Blurs the image of the request when [enabled], with the given blur radius and down-sampling
 * factor; otherwise the request is left as it is.
 */
fun <T> RequestBuilder<T>.applyBlur(enabled: Boolean, radius: Int, sampling: Int): RequestBuilder<T> =
    if (enabled) transform(BlurTransformation(radius, sampling)) else this
