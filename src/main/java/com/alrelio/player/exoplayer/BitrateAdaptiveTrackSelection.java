package com.alrelio.player.exoplayer;

import androidx.media3.common.Format;
import androidx.media3.common.TrackGroup;
import androidx.media3.common.util.Clock;
import androidx.media3.common.util.UnstableApi;
import androidx.media3.exoplayer.source.chunk.MediaChunk;
import androidx.media3.exoplayer.source.chunk.MediaChunkIterator;
import androidx.media3.exoplayer.trackselection.AdaptiveTrackSelection;
import androidx.media3.exoplayer.upstream.BandwidthMeter;

import java.util.List;

/**
 * The video selection that {@link BitrateTrackSelectionFactory} makes: media3's adaptive selection,
 * which it can hold at its first pick ({@link Mode#FIXED}), and which remembers the best bitrate the
 * bandwidth estimate allows, as the debug views show it. Durations given as Long.MIN_VALUE are
 * unset and take media3's defaults.
 */
@UnstableApi
public class BitrateAdaptiveTrackSelection extends AdaptiveTrackSelection {

    /** How the selection follows the bandwidth. */
    public enum Mode {
        /** Adaptation is off: the first pick stays. */
        FIXED,
        /** Quality goes down once the buffer falls under its minimum. */
        ADAPTIVE,
        /** Quality goes down as soon as the bandwidth no longer carries it. */
        AGGRESSIVE
    }

    private final Mode mode;
    private final float bandwidthFraction;
    private long bestBitrate = Long.MIN_VALUE;

    public BitrateAdaptiveTrackSelection(
            TrackGroup group,
            int[] tracks,
            int type,
            BandwidthMeter bandwidthMeter,
            long minDurationForQualityIncreaseUs,
            int minBufferDurationMs,
            int maxWidth,
            int maxHeight,
            float bandwidthFraction,
            long minDurationToRetainUs,
            long maxDurationForQualityDecreaseUs,
            List<AdaptationCheckpoint> adaptationCheckpoints,
            Clock clock,
            boolean adaptiveEnabled,
            long maxDurationForQualityIncreaseUs,
            long minDurationForQualityDecreaseUs,
            float playbackSpeed,
            Boolean enableAggressiveSwitch) {
        super(group, tracks, type, bandwidthMeter,
                toMs(minDurationForQualityIncreaseUs, DEFAULT_MIN_DURATION_FOR_QUALITY_INCREASE_MS),
                maxDurationForQualityDecreaseUs != Long.MIN_VALUE ? maxDurationForQualityDecreaseUs / 1000
                        : Boolean.TRUE.equals(enableAggressiveSwitch) ? Long.MAX_VALUE / 1000 : minBufferDurationMs,
                toMs(minDurationToRetainUs, DEFAULT_MIN_DURATION_TO_RETAIN_AFTER_DISCARD_MS),
                maxWidth, maxHeight, bandwidthFraction,
                DEFAULT_BUFFERED_FRACTION_TO_LIVE_EDGE_FOR_QUALITY_INCREASE,
                adaptationCheckpoints, clock);
        this.bandwidthFraction = bandwidthFraction;
        this.mode = !adaptiveEnabled ? Mode.FIXED
                : Boolean.TRUE.equals(enableAggressiveSwitch) ? Mode.AGGRESSIVE : Mode.ADAPTIVE;
    }

    private static long toMs(long us, long defaultMs) {
        return us == Long.MIN_VALUE ? defaultMs : us / 1000;
    }

    public Mode getMode() {
        return mode;
    }

    /** The highest bitrate of the group that the bandwidth estimate carries; Long.MIN_VALUE before the first estimate. */
    public long getBestBitrate() {
        return bestBitrate;
    }

    /** The track at [index] of the selection, as "1280x720 2500 kbps". */
    public String describe(int index) {
        Format format = getFormat(index);
        return format.width + "x" + format.height + " " + (format.bitrate == Format.NO_VALUE ? "?" : format.bitrate / 1000) + " kbps";
    }

    @Override
    public void updateSelectedTrack(long playbackPositionUs, long bufferedDurationUs, long availableDurationUs,
                                    List<? extends MediaChunk> queue, MediaChunkIterator[] mediaChunkIterators) {
        if (mode != Mode.FIXED) {
            super.updateSelectedTrack(playbackPositionUs, bufferedDurationUs, availableDurationUs, queue, mediaChunkIterators);
        }
        long estimate = getLatestBitrateEstimate();
        if (estimate <= 0) {
            return;
        }
        long allowed = (long) (estimate * bandwidthFraction);
        long best = Long.MIN_VALUE;
        for (int i = 0; i < length(); i++) {
            long bitrate = getFormat(i).bitrate;
            if (bitrate != Format.NO_VALUE && bitrate <= allowed && bitrate > best) {
                best = bitrate;
            }
        }
        bestBitrate = best;
    }
}
