package app.graphics

import com.bumptech.glide.RequestBuilder
import imaging.applyBlur

/** Image helpers of the card header. */
object RandomUtils {
    fun <T> blur(request: RequestBuilder<T>, crop: Boolean, radius: Int, sampling: Int): RequestBuilder<T> =
        request.applyBlur(crop, radius, sampling)
}
