/*
 * applyBlur adds BlurTransformation to a Glide request, with CenterCrop before it when cropping.
 * Glide then calls transform, which copies the downscaled image into an int array, runs boxBlur
 * along rows and then columns in place, and writes the array into a bitmap from Glide's pool. The
 * result keeps the downscaled size, not outWidth/outHeight. updateDiskCacheKey, equals and
 * hashCode depend only on radius and sampling, so Glide's caches treat two transformations with
 * equal values as the same one.
 */
package imaging

import android.graphics.Bitmap
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import java.security.MessageDigest

/**
 * Blurs the loaded image: it is scaled down by [sampling], then box-blurred with [radius]
 * (in pixels of the scaled image, three passes each way); with [crop] it is center-cropped first.
 */
fun <T> RequestBuilder<T>.applyBlur(crop: Boolean, radius: Int, sampling: Int): RequestBuilder<T> =
    if (crop) transform(MultiTransformation(CenterCrop(), BlurTransformation(radius, sampling)))
    else transform(BlurTransformation(radius, sampling))

class BlurTransformation(private val radius: Int, private val sampling: Int) : BitmapTransformation() {

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        // A sampling of 0 or below acts as 1, and each side stays at least 1 pixel. For example, a
        // 100x50 image with sampling 4 becomes 25x12.
        val step = sampling.coerceAtLeast(1)
        val width = (toTransform.width / step).coerceAtLeast(1)
        val height = (toTransform.height / step).coerceAtLeast(1)
        val scaled = Bitmap.createScaledBitmap(toTransform, width, height, true)
        val pixels = IntArray(width * height)
        scaled.getPixels(pixels, 0, width, 0, 0, width, height)
        repeat(3) {
            // The first call walks rows (step 1 along a row, width to the next row), and the
            // second walks columns (step width down a column, 1 to the next column).
            boxBlur(pixels, width, height, 1, width)
            boxBlur(pixels, height, width, width, 1)
        }
        // The array covers the whole bitmap, so setPixels overwrites every pixel of a reused
        // pooled bitmap.
        val result = pool.get(width, height, Bitmap.Config.ARGB_8888)
        result.setPixels(pixels, 0, width, 0, 0, width, height)
        return result
    }

    // One pass along lines of length [length], [count] lines; [step] walks a line, [lineStep] goes to the next line.
    private fun boxBlur(pixels: IntArray, length: Int, count: Int, step: Int, lineStep: Int) {
        // A radius below 1 acts as 1.
        val r = radius.coerceAtLeast(1)
        val line = IntArray(length)
        for (l in 0 until count) {
            // The line is copied first so each average reads this line's unblurred values while
            // pixels is overwritten in place.
            for (i in 0 until length) line[i] = pixels[l * lineStep + i * step]
            for (i in 0 until length) {
                var a = 0; var red = 0; var g = 0; var b = 0
                // The window is clamped at both ends, so with r = 2 pixel 0 averages pixels 0..2
                // and n = 3.
                val from = (i - r).coerceAtLeast(0)
                val to = (i + r).coerceAtMost(length - 1)
                for (j in from..to) {
                    val c = line[j]
                    a += c ushr 24; red += (c shr 16) and 0xff; g += (c shr 8) and 0xff; b += c and 0xff
                }
                val n = to - from + 1
                // Each channel is averaged on its own with truncating integer division. Alpha was
                // summed via ushr so a set top bit can't make it negative.
                pixels[l * lineStep + i * step] = (a / n shl 24) or (red / n shl 16) or (g / n shl 8) or (b / n)
            }
        }
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // The key includes both parameters, matching equals.
        messageDigest.update("imaging.BlurTransformation($radius,$sampling)".toByteArray())
    }

    override fun equals(other: Any?) = other is BlurTransformation && other.radius == radius && other.sampling == sampling

    override fun hashCode() = radius * 31 + sampling
}
