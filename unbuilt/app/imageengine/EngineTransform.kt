/*
 * Turns a result drawable into a bitmap and passes it through each interceptor in order, calling
 * c8.c_2.n after each step. It returns a new result that wraps the final bitmap.
 */
package app.imageengine

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable

private suspend fun kotlinx.coroutines.CoroutineScope.engineTransform(
    engineInterceptor: s7.a_2,
    result: s7.a_2.a_3,
    initialRequest: x7.k_2,
    interceptors: List<a8.a_2>,
    registry: m7.c_2,
    requestContext: x7.g_2
): s7.a_2.a_3 {
    val source = result.a
    // Reuse the bitmap only when its config is one the transformations accept; otherwise redraw it.
    var input = if (source is BitmapDrawable) {
        val bitmap = source.bitmap
        // A bitmap with no config is checked as if it were ARGB_8888.
        val config = bitmap.config ?: Bitmap.Config.ARGB_8888
        if (config in c8.i_2.a) bitmap
        else c8.k_2.a(source, initialRequest.b, initialRequest.d, initialRequest.e, initialRequest.f)
    } else {
        c8.k_2.a(source, initialRequest.b, initialRequest.d, initialRequest.e, initialRequest.f)
    }

    for (index in 0 until interceptors.size) {
        val interceptor = interceptors[index]
        val size = initialRequest.d
        input = interceptor.b(input, size)
        c8.c_2.n(coroutineContext)
    }

    // Only the drawable is replaced; fields b, c and d are copied unchanged.
    return s7.a_2.a_3(
        BitmapDrawable(requestContext.a.resources, input),
        result.b,
        result.c,
        result.d
    )
}
