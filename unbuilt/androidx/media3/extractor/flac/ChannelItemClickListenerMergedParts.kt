/*
 * What the shrinker merged into ChannelItemClickListener from library classes (Compose's colour-space transfer
 * functions, media3's FLAC seek-time converter, protected in its seeker). It names those libraries'
 * internal classes, which no registry serves, so it stays out of the build while ChannelItemClickListener builds without it.
 */
package androidx.media3.extractor.flac

import androidx.media3.extractor.BinarySearchSeeker
import androidx.media3.extractor.FlacStreamMetadata
import colorspace.ColorMath
import colorspace.DoubleTransform
import colorspace.RgbModel

class ChannelItemClickListenerMergedParts(
    private val delegate: Any,
) : DoubleTransform, BinarySearchSeeker.SeekTimestampConverter {
    /**
     * The seeker searches by sample number, so each target time in microseconds is converted
     * through the FLAC stream metadata.
     */
    override fun timeUsToTargetTime(timeUs: Long): Long =
        (delegate as FlacStreamMetadata).getSampleNumber(timeUs)

    override fun interpolate(x: Double): Double {
       return ColorMath.evaluate(delegate as RgbModel, x)
    }
}
