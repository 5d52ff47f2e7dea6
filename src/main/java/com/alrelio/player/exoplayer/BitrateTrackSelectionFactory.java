/*
 * Builds the track selections ExoPlayer asks for: single-track definitions get a
 * FixedTrackSelection, and multi-track ones get a BitrateAdaptiveTrackSelection configured from
 * this factory's fields. Before that, createTrackSelections builds, for each adaptive definition,
 * a list of (total bandwidth, own bandwidth) checkpoints. It steps each track up its sorted
 * bitrates in the order given by getSortedSwitchPoints and records the shared allocation after
 * each step. The checkpoint list at index i goes to the selection at index i, so the lists and the
 * definitions array must stay index-aligned.
 */
package com.alrelio.player.exoplayer;

import androidx.media3.common.Format;
import androidx.media3.common.Timeline;
import androidx.media3.common.util.Clock;
import androidx.media3.common.util.UnstableApi;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.trackselection.ExoTrackSelection;
import androidx.media3.exoplayer.trackselection.FixedTrackSelection;
import androidx.media3.exoplayer.upstream.BandwidthMeter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.TreeMap;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ListMultimap;
import com.google.common.collect.MultimapBuilder;

/**
 * A {@link ExoTrackSelection.Factory} that can be used to create multiple adaptive
 * {@link ExoTrackSelection}s.
 * <p>
 * <p>Each adaptive {@link ExoTrackSelection} factory is setup to track a configurable fraction of
 * the available bandwidth for adaptive selections. If multiple adaptive {@link ExoTrackSelection}s
 * are created, then these will divide the available bandwidth based on the available bitrates in
 * each selection.
 */
@UnstableApi
public final class BitrateTrackSelectionFactory implements ExoTrackSelection.Factory
{
    public static final int DEFAULT_MIN_BUFFER_MS = 25_000;
    public static final float DEFAULT_BANDWIDTH_FRACTION = 0.7f;

    public boolean adaptiveEnabled;
    public final int minBufferDurationMs;
    public final int maxWidth;
    public final int maxHeight;
    public final float bandwidthFraction;

    public final Clock clock;

    public long minDurationForQualityIncreaseUs;
    public long maxDurationForQualityIncreaseUs;
    public long minDurationForQualityDecreaseUs;
    public final long minDurationToRetainUs;
    public final long maxDurationForQualityDecreaseUs;
    public float playbackSpeed;
    public Boolean enableAggressiveSwitch;

    /**
     * Creates an adaptive track selection factory.
     */
    public BitrateTrackSelectionFactory()
    {
        this(
                /*bandwidthFraction=*/ DEFAULT_BANDWIDTH_FRACTION,
                DEFAULT_MIN_BUFFER_MS,
                true);
    }

    /**
     * @param bandwidthFraction The fraction of available bandwidth that the selection should
     *                          consider available for use. Setting to a value less than 1 is
     *                          recommended to account for inaccuracies in the bandwidth
     *                          estimator.
     */
    public BitrateTrackSelectionFactory(
            float bandwidthFraction,
            int minBufferDurationMs,
            boolean adaptiveEnabled)
    {

        // The retain and decrease-duration limits are fixed at Long.MIN_VALUE, and the size caps
        // at 1279 by 719, whatever the arguments; only the bandwidth fraction, buffer duration and
        // adaptive flag come from the caller.
        this.minDurationToRetainUs = Long.MIN_VALUE;
        this.maxDurationForQualityDecreaseUs = Long.MIN_VALUE;
        this.enableAggressiveSwitch = true;
        this.minBufferDurationMs = minBufferDurationMs;
        maxWidth = 1279;
        maxHeight = 719;
        this.bandwidthFraction = bandwidthFraction;
        this.clock = Clock.DEFAULT;
        this.adaptiveEnabled = adaptiveEnabled;
        // These are also set regardless of arguments; because the fields are public and not final,
        // later changes affect selections created afterwards.
        minDurationForQualityIncreaseUs = 50000L;
        maxDurationForQualityIncreaseUs = 30000L;
        minDurationForQualityDecreaseUs = 0L;
        playbackSpeed = 1.5f;
    }

    /**
     * @param definitions    Defines the tracks which have to be exposed to the player. Each
     *                       {@link ExoTrackSelection} in a selection array must be adaptive.
     * @param bandwidthMeter Provides an estimate of the currently available bandwidth.
     */
    @SuppressWarnings("UngroupedOverloads")
    @Override
    public ExoTrackSelection[] createTrackSelections(
            ExoTrackSelection.Definition[] definitions,
            BandwidthMeter bandwidthMeter,
            MediaSource.MediaPeriodId mediaPeriodId,
            Timeline timeline)
    {
        ArrayList<ImmutableList.Builder> adaptationCheckpoints =
                new ArrayList<>();
        // A builder exists only for definitions with more than one track, each seeded with a (0,
        // 0) checkpoint; other slots hold null so indices keep matching the definitions array.
        for (int i = 0; i < definitions.length; i++) {
            ExoTrackSelection.Definition definition = definitions[i];
            if (definition != null && definition.tracks.length > 1) {
                adaptationCheckpoints.add(new ImmutableList.Builder());
                adaptationCheckpoints.get(i).add(new BitrateAdaptiveTrackSelection.AdaptationCheckpoint(0L, 0L));
            } else {
                adaptationCheckpoints.add(null);
            }
        }

        long[][] allBitrates = new long[definitions.length][];
        for (int i = 0; i < definitions.length; i++) {
            ExoTrackSelection.Definition definition = definitions[i];
            if (definition == null) {
                allBitrates[i] = new long[0];
            } else {
                allBitrates[i] = new long[definition.tracks.length];
                for (int j = 0; j < definition.tracks.length; j++) {
                    long trackBitrate = definition.group.getFormat(definition.tracks[j]).bitrate;
                    // Tracks whose format has no bitrate count as 0, and each row is sorted
                    // ascending so index 0 holds the lowest bitrate.
                    allBitrates[i][j] = trackBitrate == Format.NO_VALUE ? 0 : trackBitrate;
                }
                Arrays.sort(allBitrates[i]);
            }
        }
        int[] currentIndices = new int[allBitrates.length];
        long[] bitratesEstimates = new long[allBitrates.length];
        for (int i = 0; i < bitratesEstimates.length; i++) {
            // Every definition starts at its lowest bitrate, and empty rows add 0 to the total.
            bitratesEstimates[i] = allBitrates[i].length == 0 ? 0 : allBitrates[i][0];
        }
        distributeBandwidth(adaptationCheckpoints, bitratesEstimates);

        // Switch points ordered by their relative position in each track's bitrate range
        ImmutableList switchPoints = ImmutableList.copyOf(getSortedSwitchPoints(allBitrates).values());
        // A track with n bitrates appears n - 1 times among the switch points, so its index climbs
        // from 0 to exactly n - 1 and never runs past the row.
        for (int i = 0; i < switchPoints.size(); i++) {
            int eltId = (Integer) switchPoints.get(i);
            currentIndices[eltId]++;
            bitratesEstimates[eltId] = allBitrates[eltId][currentIndices[eltId]];
            distributeBandwidth(adaptationCheckpoints, bitratesEstimates);
        }

        // Cap bandwidth at 2 times estimated track bitrate
        for (int i = 0; i < definitions.length; i++) {
            if (adaptationCheckpoints.get(i) != null) {
                // Only adaptive slots are doubled; fixed tracks keep their single bitrate in the
                // total. For example, estimates of 4000 adaptive and 128 fixed become 8000 and
                // 128, giving a final checkpoint of (8128, 8000).
                bitratesEstimates[i] = 2 * bitratesEstimates[i];
            }
        }
        distributeBandwidth(adaptationCheckpoints, bitratesEstimates);

        ImmutableList.Builder allCheckpoints =
                new ImmutableList.Builder();
        for (ImmutableList.Builder checkpoints : adaptationCheckpoints) {
            // Non-adaptive slots get an empty list so checkpoints.get(i) stays aligned with
            // definitions.
            allCheckpoints.add(checkpoints == null ? ImmutableList.of() : checkpoints.build());
        }

        ImmutableList checkpoints = allCheckpoints.build();

        ExoTrackSelection[] selections = new ExoTrackSelection[definitions.length];
        for (int i = 0; i < definitions.length; i++) {
            ExoTrackSelection.Definition definition = definitions[i];
            // Null definitions and definitions with no tracks leave a null entry in the returned
            // array.
            if (definition != null && definition.tracks.length != 0) {
                if (definition.tracks.length == 1) {
                    selections[i] =
                            new FixedTrackSelection(
                                    definition.group, definition.tracks[0], definition.type);
                } else {
                    selections[i] =
                            new BitrateAdaptiveTrackSelection(
                                    definition.group,
                                    definition.tracks,
                                    definition.type,
                                    bandwidthMeter,
                                    minDurationForQualityIncreaseUs,
                                    minBufferDurationMs,
                                    maxWidth,
                                    maxHeight,
                                    bandwidthFraction,
                                    minDurationToRetainUs,
                                    maxDurationForQualityDecreaseUs,
                                    (ImmutableList) checkpoints.get(i),
                                    clock,
                                    adaptiveEnabled,
                                    maxDurationForQualityIncreaseUs,
                                    minDurationForQualityDecreaseUs,
                                    playbackSpeed,
                                    enableAggressiveSwitch);
                }
            }
        }
        return selections;
    }

    private ListMultimap getSortedSwitchPoints(long[][] allBitrates)
    {
        // Tree keys keep the scales sorted ascending, and values under an equal scale keep
        // insertion order, so a lower track index wins a tie.
        ListMultimap outB = MultimapBuilder.treeKeys().arrayListValues().build();
        for (int i = 0; i < allBitrates.length; i++) {
            if (allBitrates[i].length > 1) {
                double[] deltas = new double[allBitrates[i].length];
                for (int j = 0; j < allBitrates[i].length; j++) {
                    // Bitrates are placed on a log scale, and a zero bitrate maps to 0 instead of
                    // negative infinity.
                    deltas[j] = allBitrates[i][j] > 0 ? Math.log(allBitrates[i][j]) : 0;
                }
                int last = deltas.length - 1;
                double deltaSum = deltas[last] - deltas[0];
                for (int j = 0; j < last; j++) {
                    // Each switch point is the log midpoint between adjacent bitrates, taken as a
                    // fraction of the track's log range. For bitrates 1000, 2000 and 8000 the
                    // range is ln 8, about 2.079, giving points at 0.347 / 2.079 ≈ 0.167 and 1.386
                    // / 2.079 ≈ 0.667; two different positive bitrates always give 0.5.
                    double newDelta = 0.5 * (deltas[j] + deltas[j + 1]);
                    double leftMin = deltas[0];
                    double scale;
                    // When all of a track's logs are equal, each of its points gets scale 1.0, so
                    // that track steps up after every point with a smaller scale.
                    if (deltaSum == 0.0) {
                        scale = 1.0;
                    } else {
                        scale = (newDelta - leftMin) / deltaSum;
                    }
                    outB.put(scale, i);
                }
            }
        }
        return outB;
    }

    public static void distributeBandwidth(
            ArrayList<ImmutableList.Builder> allCheckpoints,
            long[] allocation)
    {
        // The total includes every slot, fixed or not, but only slots with a builder record a
        // checkpoint. For estimates of 500 and 128 where both are adaptive, the checkpoints added
        // are (628, 500) and (628, 128).
        long totalBandwidth = 0;
        for (int i = 0; i < allocation.length; i++) {
            totalBandwidth += allocation[i];
        }
        for (int i = 0; i < allCheckpoints.size(); i++) {
            ImmutableList.Builder checkpoints =
                    allCheckpoints.get(i);
            if (checkpoints != null) {
                // Report new values to checkpoint
                checkpoints.add(new BitrateAdaptiveTrackSelection.AdaptationCheckpoint(totalBandwidth, allocation[i]));
            }
        }
    }
}
