/*
 * Stand-in for the vendor playback engine's subtitle cue style (com.telvanex.voplayer, the "VOPlayer"
 * SDK), which no registry serves: the cue box's position and size in percent of the view and its
 * alignment code, as SubtitleRenderer reads them.
 */
package com.telvanex.voplayer;

public class SubtitleStyle {
    /** Position of the cue box, in percent (WebVTT's default: 50). */
    public int marginLeft = 50;
    /** Size of the cue box, in percent (WebVTT's default: 100). */
    public int marginRight = 100;
    /** Alignment code; 0 and 3 align left. */
    public int align;
}
