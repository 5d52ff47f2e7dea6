/*
 * Stores only index; the other constructor arguments are discarded.
 */
package com.telvanex.voplayer;

public class TrackIndex {
    public final int index;

    public TrackIndex(int faceIndex, int bitmask, int index, double opacity, boolean eventsEnabled) {
        this.index = index;
    }
}
