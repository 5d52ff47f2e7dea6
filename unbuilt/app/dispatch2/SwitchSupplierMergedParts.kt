/*
 * What the shrinker merged into SwitchSupplier from library classes: index 0 and the default
 * (androidx.navigation's deep-link pattern and its arguments) and index 11 (Coil's BitmapFactory
 * decoder with EXIF orientation and sampling). It names those libraries' internal classes by their
 * shrunk names, which no registry serves, so it stays in pending/ while SwitchSupplier builds
 * without it.
 */
package app.dispatch2

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import app.storage.DecodeOutcome
import app.storage.DecodeUtils
import app.storage.ExifInfo
import app.storage.ExifPolicy
import app.storage.ExifStream
import app.storage.ExifUtils
import app.storage.ResourceSourceMetadata
import app.storage.SemaphoreGuardedLoader
import exif.ExifReader
import imagesize.ScaleMode
import imagesize.TargetSize
import imageutil.BitmapConfigs
import imageutil.SizeUtils
import iosource.BufferedByteSource
import iosource.Sources
import deeplink.UriDeepLink
import kotlin.math.roundToInt

/**
 * The index chooses a body: 0 builds a deep link from a string, 11 decodes an image, and any other
 * index reads arguments from a deep link. Target is cast to match the chosen body.
 */
class SwitchSupplierMergedParts(@JvmField val index: Int, @JvmField val target: Any?) : () -> Any? {

    override fun invoke(): Any? {
        return when (index) {
            // Only the pattern string is passed; the two other constructor arguments are null.
            0 -> UriDeepLink(target as String, null, null)
            11 -> {
                // Decodes the image, applying the EXIF orientation and the requested sampling.
                val loader = target as SemaphoreGuardedLoader
                val options = BitmapFactory.Options()
                val requestOptions = loader.fileLoadOptions
                val decodeSource = loader.fileSystem
                // After each decoding pass the wrapper's lastError is checked and rethrown. This
                // makes a read failure fail the decode, even when BitmapFactory itself does not
                // throw.
                val source = SemaphoreGuardedLoader.ErrorTrackingSource(decodeSource.source())
                val buffered = Sources.buffer(source)
                options.inJustDecodeBounds = true
                // The first pass reads only the bounds, through peek(), so the buffered bytes stay
                // in place for the full decode later.
                BitmapFactory.decodeStream(BufferedByteSource.SourceInputStream(buffered.peek()), null, options)
                source.lastError?.let { throw it }
                options.inJustDecodeBounds = false
                val outMimeType = options.outMimeType
                // The policy is matched exhaustively. RESPECT_PERFORMANCE reads EXIF only for a
                // known MIME type from the supported set.
                val readExif = when (loader.dispatcher) {
                    ExifPolicy.RESPECT_PERFORMANCE -> outMimeType != null && ExifUtils.supportedMimeTypes.contains(outMimeType)
                    ExifPolicy.IGNORE -> false
                    ExifPolicy.RESPECT_ALL -> true
                }
                val exifInfo = if (readExif) {
                    val exif = ExifReader(ExifStream(BufferedByteSource.SourceInputStream(buffered.peek())))
                    val orientation = exif.orientation()
                    // EXIF orientations 2, 4, 5 and 7 are mirrored, and the mapping below gives
                    // the rotation. For example, orientation 7 is flipped and rotated 90 degrees,
                    // while 3 is rotated 180 degrees and not flipped.
                    val isFlipped = orientation == 2 || orientation == 7 || orientation == 4 || orientation == 5
                    val rotationDegrees = when (exif.orientation()) {
                        3, 4 -> 180
                        5, 8 -> 270
                        6, 7 -> 90
                        else -> 0
                    }
                    ExifInfo(isFlipped, rotationDegrees)
                } else {
                    ExifInfo.NONE
                }
                val rotationDegrees = exifInfo.rotationDegrees
                val isFlipped = exifInfo.isFlipped
                source.lastError?.let { throw it }
                options.inMutable = false
                val sdkInt = Build.VERSION.SDK_INT
                if (sdkInt >= 26) {
                    val colorSpace = requestOptions.colorSpace
                    if (colorSpace != null) {
                        androidx.core.graphics.c_2.g(options, colorSpace)
                    }
                }
                val context = requestOptions.context
                val size = requestOptions.size
                options.inPremultiplied = requestOptions.premultiplied
                var config = requestOptions.config
                // When the image will be flipped or rotated, a null or hardware config becomes
                // ARGB_8888. The transform step below creates a new bitmap with the decoded
                // bitmap's config and draws into it.
                if ((isFlipped || rotationDegrees > 0) && (config == null || BitmapConfigs.isHardware(config))) {
                    config = Bitmap.Config.ARGB_8888
                }
                // RGB_565 replaces ARGB_8888 only for JPEG data and only when the request allows
                // it.
                if (requestOptions.allowRgb565 && config == Bitmap.Config.ARGB_8888 && options.outMimeType == "image/jpeg") {
                    config = Bitmap.Config.RGB_565
                }
                // On API 26 and above, a source that reports RGBA_F16 keeps that config unless
                // HARDWARE was requested.
                options.inPreferredConfig = if (sdkInt >= 26 && options.outConfig == Bitmap.Config.RGBA_F16 &&
                    config != Bitmap.Config.HARDWARE
                ) Bitmap.Config.RGBA_F16 else config
                val metadata = decodeSource.metadata()
                // A resource loaded at original size skips sampling and is scaled from the
                // resource density to the display density.
                if (metadata is ResourceSourceMetadata && size == TargetSize.ORIGINAL) {
                    options.inSampleSize = 1
                    options.inScaled = true
                    options.inDensity = metadata.density
                    options.inTargetDensity = context.resources.displayMetrics.densityDpi
                } else if (options.outWidth > 0 && options.outHeight > 0) {
                    // For 90 and 270 degree rotations the width and height are swapped. A
                    // 4000x3000 photo rotated by 90 degrees is therefore sized as 3000x4000.
                    val rotated = rotationDegrees == 90 || rotationDegrees == 270
                    val srcWidth = if (rotated) options.outHeight else options.outWidth
                    val srcHeight = if (rotated) options.outWidth else options.outHeight
                    val scale = requestOptions.scale
                    val dstWidth = if (size == TargetSize.ORIGINAL) srcWidth else SizeUtils.toPx(size.width, scale)
                    val dstHeight = if (size == TargetSize.ORIGINAL) srcHeight else SizeUtils.toPx(size.height, scale)
                    // Each sample is the largest power of two not above the size quotient. With a
                    // 4000x3000 source and a 1000x1000 target, the width gives 4 and the height
                    // gives highestOneBit(3) = 2. FILL takes 2, FIT takes 4.
                    val widthSample = Integer.highestOneBit(srcWidth / dstWidth)
                    val heightSample = Integer.highestOneBit(srcHeight / dstHeight)
                    var sampleSize = when (scale) {
                        ScaleMode.FILL -> minOf(widthSample, heightSample)
                        ScaleMode.FIT -> maxOf(widthSample, heightSample)
                    }
                    // A target larger than the source divides to 0, and highestOneBit(0) is 0, so
                    // the sample size is raised to 1.
                    if (sampleSize < 1) {
                        sampleSize = 1
                    }
                    options.inSampleSize = sampleSize
                    val sample = sampleSize.toDouble()
                    // These ratios scale the already-sampled size to the target. Continuing the
                    // example with FILL and sample 2, the ratios are 1000/2000 = 0.5 and 1000/1500
                    // ≈ 0.667. The max, 0.667, covers the target. With FIT and sample 4, the
                    // ratios are 1.0 and 1.333, so the min is 1.0 and no scaling is done.
                    val widthRatio = dstWidth / (srcWidth / sample)
                    val heightRatio = dstHeight / (srcHeight / sample)
                    var ratio = when (scale) {
                        ScaleMode.FILL -> maxOf(widthRatio, heightRatio)
                        ScaleMode.FIT -> minOf(widthRatio, heightRatio)
                    }
                    if (requestOptions.preventUpscale && ratio > 1.0) {
                        ratio = 1.0
                    }
                    val unscaled = ratio == 1.0
                    options.inScaled = !unscaled
                    if (!unscaled) {
                        if (ratio > 1.0) {
                            // BitmapFactory scales by inTargetDensity / inDensity. Pinning one
                            // side to Int.MAX_VALUE expresses the ratio with the most precision an
                            // Int allows.
                            options.inDensity = (Int.MAX_VALUE / ratio).roundToInt()
                            options.inTargetDensity = Int.MAX_VALUE
                        } else {
                            options.inDensity = Int.MAX_VALUE
                            options.inTargetDensity = (Int.MAX_VALUE * ratio).roundToInt()
                        }
                    }
                } else {
                    // When the bounds pass reported no positive size, the image is decoded as-is,
                    // without sampling or scaling.
                    options.inSampleSize = 1
                    options.inScaled = false
                }
                // use() closes the buffered source once the full decode finishes, even if it
                // throws.
                var bitmap = buffered.use {
                    BitmapFactory.decodeStream(BufferedByteSource.SourceInputStream(it), null, options)
                }
                source.lastError?.let { throw it }
                if (bitmap == null) {
                    throw IllegalStateException("BitmapFactory returned a null bitmap. Often this means BitmapFactory could not decode the image data read from the input source (e.g. network, disk, or memory) as it's not encoded as a valid image format.")
                }
                // The bitmap is stamped with the display density, whatever density was used for
                // decoding.
                bitmap.density = context.resources.displayMetrics.densityDpi
                if (isFlipped || rotationDegrees > 0) {
                    val matrix = Matrix()
                    // Flip and rotation pivot on the centre. The mapped bounds are then shifted
                    // back to the origin. For example, rotating a 400x300 bitmap by 90 degrees
                    // maps its bounds to left 50, top -50, so the shift is (-50, 50).
                    val centerX = bitmap.width / 2.0f
                    val centerY = bitmap.height / 2.0f
                    if (isFlipped) {
                        matrix.postScale(-1.0f, 1.0f, centerX, centerY)
                    }
                    if (rotationDegrees > 0) {
                        matrix.postRotate(rotationDegrees.toFloat(), centerX, centerY)
                    }
                    val rect = RectF(0.0f, 0.0f, bitmap.width.toFloat(), bitmap.height.toFloat())
                    matrix.mapRect(rect)
                    if (rect.left != 0.0f || rect.top != 0.0f) {
                        matrix.postTranslate(-rect.left, -rect.top)
                    }
                    // A quarter turn swaps the output dimensions; 180 degrees and a pure flip keep
                    // them.
                    val transformed = if (rotationDegrees != 90 && rotationDegrees != 270) {
                        Bitmap.createBitmap(bitmap.width, bitmap.height, bitmap.config ?: Bitmap.Config.ARGB_8888)
                    } else {
                        Bitmap.createBitmap(bitmap.height, bitmap.width, bitmap.config ?: Bitmap.Config.ARGB_8888)
                    }
                    Canvas(transformed).drawBitmap(bitmap, matrix, DecodeUtils.paint)
                    // The decoded bitmap is recycled after it is drawn, and the transformed copy
                    // takes its place.
                    bitmap.recycle()
                    bitmap = transformed
                }
                val drawable = BitmapDrawable(context.resources, bitmap)
                // The flag is true when the image was sampled down or density-scaled.
                DecodeOutcome(drawable, options.inSampleSize > 1 || options.inScaled)
            }
            else -> (target as UriDeepLink).argumentsAndPattern?.first ?: ArrayList<String>()
        }
    }
}
